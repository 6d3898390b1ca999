package com.lorretec;

import java.util.List;

public final class LiveSourceReloadCallback implements PermissionCallback {

    public final LiveSourceDialog dialog;

    public LiveSourceReloadCallback(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGranted(List list, boolean z) {
        IntentLauncher.checkNotNull(dialog, StringCipher.decrypt("", ""));
        AppUtils.reload(dialog.reloadRequest);
    }

    @Override
    public void onDenied(List list, boolean z) {
        PermissionCallbackDefaults.onDenied(this, list, z);
    }
}
