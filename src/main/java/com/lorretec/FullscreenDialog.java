/*
 * Base dialog that fills the screen. On Android P and later it lets the window extend into display
 * cutouts, and on each show() it sets immersive flags that hide the status and navigation bars.
 */
package com.lorretec;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.V6TV.tvbox0.livg.R;

public class FullscreenDialog extends Dialog {

    public FullscreenDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, and only on API 28 (P) and later, where
        // layoutInDisplayCutoutMode exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attribute = getWindow().getAttributes();
            attribute.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attribute);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // not focusable while showing, so the system bars stay hidden
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The hiding flags are ORed into the decor view's current flags so existing ones are
            // kept; IMMERSIVE_STICKY lets the bars appear briefly on a swipe and then hide again.
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
        // Clearing the flag after the bars are hidden makes the window focusable again, so it can
        // receive key input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
