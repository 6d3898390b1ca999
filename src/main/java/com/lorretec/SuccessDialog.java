/*
 * Reuses the about dialog's layout and overwrites its title1 text with the restore-done string, in
 * one constructor.
 */
package com.lorretec;

import android.app.Activity;
import android.widget.TextView;

import com.V6TV.tvbox0.livg.R;

/** Says that the restore is done. */
public class SuccessDialog extends FullscreenDialog {
    public SuccessDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_about);
        ((TextView) findViewById(R.id.title1)).setText(R.string.restore_done);
    }
}
