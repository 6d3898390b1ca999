/*
 * Each float view is kept with its config in two static maps under the config's tag until dismiss
 * removes it. The Builder is filled in through its config, then createFloat runs either directly
 * or, as a PermissionFragment.OnPermissionResult, once the overlay permission answer arrives.
 * createFloat adds the window and records it, then hands the view to the config's invokeView, and
 * reports success through the callbacks last. callbackCreateFailed logs the reason and reports
 * failure.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.HashMap;

/** Float windows, by tag: shown through the WindowManager as the config says. */
public final class EasyFloat {
    public static final HashMap<String, View> views = new HashMap<>();
    public static final HashMap<String, FloatConfig> configs = new HashMap<>();

    /** Dismisses the float window with this tag, if there is one. */
    public static void dismiss(String tag) {
        // Both maps are cleared before the check, so an unknown tag does nothing and a known one
        // is removed only once.
        View view = views.remove(tag);
        FloatConfig config = configs.remove(tag);
        if (view == null) {
            return;
        }
        ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
        // The callbacks run only after the window has been removed.
        if (config.getCallbacks() != null) {
            config.getCallbacks().dismiss();
        }
    }

    public static class Builder implements PermissionFragment.OnPermissionResult {
        public final Context activity;
        public final FloatConfig config = new FloatConfig();

        public Builder(Context activity) {
            this.activity = activity;
        }

        /** The float window can't be made, for the reason given. */
        public void callbackCreateFailed(String reason) {
            Log.w("EasyFloat", reason);
            if (config.getCallbacks() != null) {
                config.getCallbacks().createdResult(false, reason, null);
            }
        }

        /** Makes the float window and shows it. */
        public void createFloat() {
            View view = config.getLayoutView() != null ? config.getLayoutView()
                    : LayoutInflater.from(activity).inflate(config.getLayoutId(), null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            // Any pattern other than the current activity needs a system overlay window;
            // TYPE_APPLICATION_OVERLAY took over that role from TYPE_PHONE in Android 8.0.
            if (config.getShowPattern() != ShowPattern.CURRENT_ACTIVITY) {
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
            } else if (activity instanceof Activity) {
                // For the current activity, the decor view's window token ties the float to that
                // activity's window.
                params.token = ((Activity) activity).getWindow().getDecorView().getWindowToken();
            }
            // With START | TOP, the location pair is an offset from the top-left corner.
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = config.getLocationPair().first;
            params.y = config.getLocationPair().second;
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            // The maps are filled only after addView returns, so a failed add leaves nothing for
            // dismiss.
            views.put(config.getFloatTag(), view);
            configs.put(config.getFloatTag(), config);
            if (config.getInvokeView() != null) {
                config.getInvokeView().invoke(view);
            }
            if (config.getCallbacks() != null) {
                config.getCallbacks().createdResult(true, null, view);
            }
        }

        @Override
        public void permissionResult(boolean granted) {
            if (granted) {
                createFloat();
            } else {
                callbackCreateFailed("No permission exception. You need to turn on overlay permissions.");
            }
        }
    }
}
