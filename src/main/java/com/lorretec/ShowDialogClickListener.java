/*
 * On click, requests the REQUIRED permission group for the dialog's context. A hint callback
 * carrying a message wraps LiveSourceReloadCallback, so a granted request reloads the dialog's
 * reloadRequest.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final LiveSourceDialog dialog;

    public ShowDialogClickListener(final LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        IntentLauncher.checkNotNull(dialog, StringCipher.decrypt("", ""));
        Context context = dialog.getContext();
        String message = StringCipher.decrypt("", "");
        LiveSourceReloadCallback callback = new LiveSourceReloadCallback(dialog);
        PermissionHelper request = new PermissionHelper(context);
        request.permission(PermissionGroups.Group.REQUIRED);
        // The request is built and sent afresh on every click.
        request.request(new PermissionHintCallback(context, message, callback));
    }
}
