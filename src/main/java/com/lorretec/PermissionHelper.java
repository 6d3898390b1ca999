/*
 * A helper is configured with permission(...) and started with request(...). If everything is
 * already granted the callback runs at once; otherwise the helper waits in the static pending
 * field while the system dialog is shown. The activity must pass its result to the static
 * onRequestPermissionsResult, which takes pending once, splits the results and calls the callback.
 * Only one request can wait at a time; another request overwrites pending.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks for runtime permissions; the activity hands the system's answer to {@link #onRequestPermissionsResult}. */
public class PermissionHelper {
    public static final int REQUEST_CODE = 0x1234;
    public static PermissionHelper pending;

    public final Context context;
    public String[] permissions = new String[0];
    public PermissionCallback callback;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns true for no permissions; checkPermission with this process's pid and uid checks the
     * app itself.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void permission(String... permissions) {
        this.permissions = permissions;
    }

    public void request(PermissionCallback callback) {
        this.callback = callback;
        if (isGranted(context, permissions)) {
            callback.onGranted(Arrays.asList(permissions), true);
            return;
        }
        pending = this;
        // A context that is not an activity falls back to AppUtils.getTopActivity.
        Activity activity = context instanceof Activity ? (Activity) context : AppUtils.getTopActivity();
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, String[] permissions, int[] results) {
        PermissionHelper helper = pending;
        pending = null;
        if (helper == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // After a denial, shouldShowRequestPermissionRationale returns false when the user
                // chose not to be asked again.
                never |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            helper.callback.onGranted(granted, true);
            return;
        }
        // With READ granted and WRITE denied, onGranted([READ], false) runs first, then
        // onDenied([WRITE], never).
        if (!granted.isEmpty()) {
            helper.callback.onGranted(granted, false);
        }
        helper.callback.onDenied(denied, never);
    }

    public static void openAppSettings(Context context, List<String> permissions) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the settings screen.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openSettings(Activity activity, List<String> permissions) {
        openAppSettings(activity, permissions);
    }
}
