/*
 * Runnable that hides a live controller's tip view, so the hiding can be scheduled to run later.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.LiveController;

public final class HideControllerTask implements Runnable {
    public final LiveController controller;

    public HideControllerTask(LiveController liveController) {
        controller = liveController;
    }

    @Override
    public final void run() {
        // INVISIBLE rather than GONE keeps the tip's layout space.
        controller.tipView.setVisibility(View.INVISIBLE);
    }
}
