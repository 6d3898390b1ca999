package com.lorretec;

import android.os.MessageQueue;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class NoOpIdleHandler implements MessageQueue.IdleHandler {
    public static final NoOpIdleHandler INSTANCE = new NoOpIdleHandler();

    @Override
    public final boolean queueIdle() {
        int i = LivePlayActivity.initFlag;
        return false;
    }
}
