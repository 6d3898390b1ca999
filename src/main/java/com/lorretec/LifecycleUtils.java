/*
 * Registered as activity lifecycle callbacks, it tracks the most recently created or resumed
 * activity and counts started activities to set AppState's inBackground flag.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the activity in front and whether the app is in the background. */
public class LifecycleUtils implements Application.ActivityLifecycleCallbacks {
    /** The activity in front. */
    public static WeakReference<Activity> topActivity;
    /**
     * Started minus stopped activities; it is zero only while no activity is started.
     */
    private int started;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        AppState.instance.inBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppState.instance.inBackground = --started == 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed activity is still the one held, so a newer top activity is
        // kept.
        if (topActivity != null && topActivity.get() == activity) {
            topActivity = null;
        }
    }
}
