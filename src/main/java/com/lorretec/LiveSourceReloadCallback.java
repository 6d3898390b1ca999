/*
 * Permission callback for the live source dialog: when permissions are granted it reloads using
 * the dialog's reloadRequest, and a denial goes to the shared default handling.
 */
package com.lorretec;

import java.util.List;

public final class LiveSourceReloadCallback implements PermissionCallback {

    public final LiveSourceDialog dialog;

    public LiveSourceReloadCallback(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGranted(List granted, boolean all) {
        IntentLauncher.checkNotNull(dialog, StringCipher.decrypt("", ""));
        // Neither the granted list nor the all flag is checked before the reload.
        AppUtils.reload(dialog.reloadRequest);
    }

    @Override
    public void onDenied(List denied, boolean never) {
        PermissionCallbackDefaults.onDenied(this, denied, never);
    }
}
