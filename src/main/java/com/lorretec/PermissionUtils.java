/*
 * Tells callers whether overlay windows may be shown, with one static check.
 */
package com.lorretec;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class PermissionUtils {
    /** Whether the app may show windows over other apps. */
    public static boolean checkPermission(Context context) {
        // Below Android M the check is true without a call; the short-circuit keeps
        // Settings.canDrawOverlays, which needs API 23, from running on older devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
