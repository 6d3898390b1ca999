/*
 * Idle handler that does nothing and returns false, so the message queue removes it after its
 * first call.
 */
package com.lorretec;

import android.os.MessageQueue;

public final class NoOpIdleHandler implements MessageQueue.IdleHandler {
    public static final NoOpIdleHandler INSTANCE = new NoOpIdleHandler();

    @Override
    public final boolean queueIdle() {
        return false;
    }
}
