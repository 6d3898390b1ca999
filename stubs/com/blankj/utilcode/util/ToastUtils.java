package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorretec.AppUtils;

/** Stand-in for blankj's ToastUtils: shows the text in an Android Toast, on the main thread. */
public final class ToastUtils {
    public int gravity = -1;
    public int xOffset;
    /** The y offset. */
    public int OooO0o;
    /** Whether the toast is long. */
    public boolean OooO0oO;

    /** Shows a short toast. */
    public static void OooO0Oo(String text) {
        OooO0O0(text, Toast.LENGTH_SHORT, new ToastUtils());
    }

    public static void OooO0O0(final String text, final int duration, final ToastUtils utils) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(AppUtils.getApp(), text, duration);
            if (utils.gravity != -1) {
                toast.setGravity(utils.gravity, utils.xOffset, utils.OooO0o);
            }
            toast.show();
        });
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.OooO0o = yOffset;
    }

    public void OooO00o(int xOffset, int yOffset, int gravity) {
        setGravity(gravity, xOffset, yOffset);
    }

    public void OooO0OO(String text) {
        OooO0O0(text, OooO0oO ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, this);
    }
}
