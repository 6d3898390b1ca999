/*
 * Full-screen dialog that asks for a channel group's password before the group is entered. On
 * submit, trimmed non-empty input is checked against the group's password or a value generated
 * from two key parts of the activity. A match marks the group index as unlocked and enters it;
 * otherwise a toast is shown. The listener must be set through setOnListener with a
 * LivePlayActivity.GroupPasswordCallback before submit or back is used, because both cast it to
 * reach the activity, group position and play URL.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePasswordDialog extends FullscreenDialog {

    public interface OnPasswordListener {

    }

    public OnPasswordListener listener = null;
    public final EditText passwordInput;

    public LivePasswordDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity, or this cast throws.
        setOwnerActivity((Activity) context);

        setContentView(R.layout.dialog_live_password);
        passwordInput = findViewById(R.id.input);
        findViewById(R.id.inputSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = passwordInput.getText().toString().trim();
                // Empty input does nothing, and the dialog stays open.
                if (!pwd.isEmpty()) {
                    LivePlayActivity.GroupPasswordCallback l = (LivePlayActivity.GroupPasswordCallback) listener;
                    // accept either the group's own password or the master password
                    if (pwd.equals(l.activity.channelGroups.get(l.position).getGroupPassword()) || MasterPassword.generate(LivePlayActivity.getKeyParts(l.activity)[0], LivePlayActivity.getKeyParts(l.activity)[1]).equals(pwd)) {
                        // Recording the index lets the activity skip this prompt for the group
                        // afterwards.
                        l.activity.unlockedGroups.add(l.position);
                        l.activity.enterGroup(l.position, l.playUrl);
                    } else {
                        Toast.makeText(App.appContext, StringCipher.decode("", ""), Toast.LENGTH_SHORT).show();
                    }
                    // Whether the password was accepted or not, the menu's hide runnable is posted
                    // for 5000 ms if the menu is still showing.
                    if (l.activity.channelMenu.getVisibility() == View.VISIBLE) {
                        l.activity.handler.postDelayed(l.activity.hideMenuRunnable, 5000);
                    }
                    dismiss();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LivePlayActivity.GroupPasswordCallback l = (LivePlayActivity.GroupPasswordCallback) listener;
        // On back, the channel list is refilled from the group currently selected in the group
        // adapter.
        if (l.activity.channelMenu.getVisibility() == View.VISIBLE) {
            l.activity.channelAdapter.updateChannels(l.activity.getGroupChannels(l.activity.groupAdapter.selectedIndex));
        }
        dismiss();
    }

    public void setOnListener(OnPasswordListener listener) {
        this.listener = listener;
    }
}
