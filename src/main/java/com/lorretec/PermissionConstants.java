/*
 * The runtime permission names grouped by kind; Storage holds read and write external storage.
 */
package com.lorretec;

import android.Manifest;

public final class PermissionConstants {
    public static final class Storage {
        public static final String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
