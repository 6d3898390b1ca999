/*
 * Opens H5Activity from the live source dialog, passing the dialog's current webUrl value as a
 * string extra. While the app is in the foreground, the launch context is the top activity; when
 * there is none, or the app is in the background, the application context is used instead. The
 * intent is started only if the package manager resolves an activity for it, and otherwise an
 * error is logged.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.github.tvbox.osc.ui.activity.H5Activity;

public final class OpenH5ClickListener implements View.OnClickListener {

    public final LiveSourceDialog dialog;

    public OpenH5ClickListener(final LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        IntentLauncher.checkNotNull(dialog, StringCipher.decrypt("", ""));
        Intent intent = new Intent();
        String extraKey = StringCipher.decrypt("", "");
        Object url = dialog.webUrl.getValue();
        IntentLauncher.checkNotNullExpression(url, StringCipher.decrypt("", ""));
        // The cast requires webUrl to hold a String; any other type throws ClassCastException.
        intent.putExtra(extraKey, (String) url);
        intent.setClass(dialog.getContext(), H5Activity.class);
        Context launchContext;
        if (!AppState.instance.inBackground) {
            launchContext = AppUtils.getTopActivity();
            if (launchContext == null) {
                launchContext = AppUtils.getApp();
            }
        } else {
            launchContext = AppUtils.getApp();
        }
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category.
        boolean isIntentAvailable = AppUtils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        if (!isIntentAvailable) {
            Log.e("ActivityUtils", "intent is unavailable");
        } else {
            if (!(launchContext instanceof Activity)) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only when the launch context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            launchContext.startActivity(intent);
        }
    }
}
