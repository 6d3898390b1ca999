/*
 * Static helpers for the application object, the top activity recorded by LifecycleUtils, and
 * posting work to the main thread.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.github.tvbox.osc.base.App;

public final class AppUtils {
    public static Application getApp() {
        return App.instance;
    }

    public static Activity getTopActivity() {
        return LifecycleUtils.topActivity != null ? LifecycleUtils.topActivity.get() : null;
    }

    /** Runs the reload on the main thread. */
    public static void reload(Runnable request) {
        // Posts even when already on the main thread, so the request runs later rather than
        // inline.
        new Handler(Looper.getMainLooper()).post(request);
    }
}
