/*
 * Runnable that hides a floating live controller's tip view, so the hiding can be scheduled to run
 * later.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.LiveFloatController;

public final class HideFloatControllerTask implements Runnable {
    public final LiveFloatController controller;

    public HideFloatControllerTask(LiveFloatController liveController) {
        controller = liveController;
    }

    @Override
    public final void run() {
        // INVISIBLE rather than GONE keeps the tip's layout space.
        controller.tipView.setVisibility(View.INVISIBLE);
    }
}
