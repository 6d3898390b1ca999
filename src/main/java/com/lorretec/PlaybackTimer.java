/*
 * Keeps one process-wide start time that reset moves to the current moment.
 */
package com.lorretec;

import android.os.SystemClock;

/** Since when the live screen has been playing. */
public final class PlaybackTimer {
    /**
     * Set once when the class first loads; elapsedRealtime keeps counting through deep sleep.
     */
    public static long startedAt = SystemClock.elapsedRealtime();

    public static void reset() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
