/*
 * Continues a backup after a storage permission request from BackupDialog. A full grant runs
 * backup() and reloads the list through the dialog's public adapter. A denial shows a message and,
 * when the user has blocked further prompts, opens the settings screen.
 */
package com.lorretec;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class BackupPermissionCallback implements PermissionCallback {

    public final BackupDialog dialog;

    public BackupPermissionCallback(BackupDialog backupDialog) {
        this.dialog = backupDialog;
    }

    @Override
    public void onGranted(List<String> permissionsGranted, boolean all) {
        if (all) {
            ToastUtils.showShort(StringCipher.decrypt("", ""));
            dialog.backup();
            dialog.adapter.setData(dialog.listBackups());
        }
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever,
                         boolean doNotAskAgain) {
        if (doNotAskAgain) {
            ToastUtils.showShort(StringCipher.decrypt("", ""));

            PermissionHelper.openSettings(AppUtils.getTopActivity(), permissionsDeniedForever);
        } else {
            ToastUtils.showShort(
                    StringCipher.decrypt("", ""));
        }
    }
}
