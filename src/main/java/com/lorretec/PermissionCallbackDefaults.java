/*
 * Default handling for a callback's denial, which ignores all its arguments.
 */
package com.lorretec;

import java.util.List;

public final class PermissionCallbackDefaults {
    /** What a callback that does not handle a denial does: nothing. */
    public static void onDenied(PermissionCallback callback, List<String> denied, boolean never) {
    }
}
