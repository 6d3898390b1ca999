/*
 * Runnable that calls startPlay on the given activity, so starting playback can be queued or
 * delayed.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class LivePlayStartTask implements Runnable {
    public final LivePlayActivity activity;

    public LivePlayStartTask(LivePlayActivity livePlayActivity) {
        activity = livePlayActivity;
    }

    @Override
    public final void run() {
        activity.startPlay();
    }
}
