/*
 * Added once the static onPermissionResult is set, it opens the overlay settings screen as soon as
 * it is created. When that screen returns, it reports the live permission check and removes
 * itself.
 */
package com.lorretec;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/** Opens the system's overlay-permission screen, then says whether the permission was given. */
public class PermissionFragment extends Fragment {
    public static final int REQUEST_CODE = 199;

    public interface OnPermissionResult {
        void permissionResult(boolean granted);
    }

    public static OnPermissionResult onPermissionResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The package URI opens the screen for this app.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getActivity().getPackageName())), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnPermissionResult result = onPermissionResult;
        // Cleared before the call, so a result is delivered at most once.
        onPermissionResult = null;
        if (result != null) {
            result.permissionResult(PermissionUtils.checkPermission(getActivity()));
        }
        // commitAllowingStateLoss avoids an exception if the activity's state was already saved.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
