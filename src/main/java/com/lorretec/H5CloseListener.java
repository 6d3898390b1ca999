/*
 * Click handler that launches a decoded target from the given H5Activity and then finishes that
 * activity, so the launch happens before the activity closes.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.H5Activity;

public final class H5CloseListener implements View.OnClickListener {

    public final H5Activity activity;


    @Override
    public final void onClick(View view) {
        IntentLauncher.launch(activity, StringDecoder.decode("", ""));
        activity.finish();
    }

    public H5CloseListener(H5Activity activity){
        this.activity = activity;
    }
}
