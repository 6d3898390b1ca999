/*
 * REQUIRED is the same array object as the Storage permissions, not a copy.
 */
package com.lorretec;

public final class PermissionGroups {
    public static final class Group {
        /** What the live sources need: the storage, for local lists. */
        public static final String[] REQUIRED = PermissionConstants.Storage.PERMISSIONS;
    }
}
