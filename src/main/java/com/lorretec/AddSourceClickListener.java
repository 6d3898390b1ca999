/*
 * Handles the add button of the live source dialog: it reads the URL and name fields and shows a
 * long toast when the URL is empty. Otherwise it wraps both values in a LiveSourceBean, sends it
 * to the dialog's handleRemotePush as the payload of a message with code 15.
 */
package com.lorretec;

import android.view.View;
import android.widget.Toast;

import com.github.tvbox.osc.bean.LiveSourceBean;

public final class AddSourceClickListener implements View.OnClickListener{

    public final LiveSourceDialog dialog;

    public AddSourceClickListener(final LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        IntentLauncher.checkNotNull(dialog, StringCipher.decrypt("", ""));
        String url = StringsHelper.trim(String.valueOf(dialog.urlInput != null ? dialog.urlInput.getText() : null)).toString();
        String name = StringsHelper.trim(String.valueOf(dialog.nameInput != null ? dialog.nameInput.getText() : null)).toString();
        // Only the URL is required, and an empty name is still accepted and stored as it is.
        if (url.length() == 0) {
            Toast.makeText(dialog.getContext(), StringCipher.decrypt("", ""), Toast.LENGTH_LONG).show();
        } else {
            ServerMessage msg = new ServerMessage(15);
            LiveSourceBean sourceBean = new LiveSourceBean();
            sourceBean.setSourceName(name);
            sourceBean.setSourceUrl(url);
            // The bean rides in the message's obj field, so the receiver must read obj when it
            // handles code 15.
            msg.obj = sourceBean;
            dialog.handleRemotePush(msg);
        }
    }
}
