/*
 * Drives menu entries of a live screen already playing the test list. It covers the settings
 * panel, the about dialog, the timer reset, the menu's auto-hide while it is scrolled and the
 * float window. openMenuItem starts the screen, opens the menu and clicks one position. The float
 * test grants overlay permission through the settings screen's result, then closes the window and
 * checks that the player returns.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.player.controller.LiveFloatController;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The menu of the live screen, its settings and its float window. */
public class MenuTest extends LiveTestSupport {
    private void openMenuItem(int position) {
        startWithSource();
        activity.showMenu();
        // Idle afterwards lets dialogs and panels opened by the click appear.
        item(activity.menuList, position).performClick();
        idle();
    }

    private int colorOf(TvRecyclerView groups, int position) {
        return ((TextView) item(groups, position).findViewById(R.id.tvSettingGroupName)).getCurrentTextColor();
    }

    @Test
    public void settingsHighlightTheGroupAndSaveTheDecoderChoice() {
        // Position 5 opens the settings panel.
        openMenuItem(5);
        assertEquals(View.VISIBLE, activity.settingsPanel.getVisibility());
        TvRecyclerView groups = activity.findViewById(R.id.settingGroupList);
        item(groups, 2).performClick();
        // The clicked group turns 0xFF1890FF, and the others stay white.
        assertEquals(0xFF1890FF, colorOf(groups, 2));
        assertEquals(Color.WHITE, colorOf(groups, 0));

        ShadowToast.reset();
        // Setting position 3 saves 2 under the decoder setting's key and shows a toast.
        click(activity.findViewById(R.id.settingItemList), 3, R.id.tvName);
        assertEquals(Integer.valueOf(2), Hawk.get(StringDecoder.decode("", "")));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void menuOpensAboutResetsTheTimerAndStaysOpenWhileScrolled() {
        // Position 4 opens the about dialog.
        openMenuItem(4);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
        long before = PlaybackTimer.startedAt;
        // Advances Robolectric's clock by one second, so the reset at position 7 gives a strictly
        // later start time.
        SystemClock.sleep(1000);
        item(activity.menuList, 7).performClick();
        assertTrue(PlaybackTimer.startedAt > before);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long now = SystemClock.uptimeMillis();
        // A press then a drag of 250 pixels scrolls the menu three seconds after it opened.
        activity.menuList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        activity.menuList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Still shown four seconds after the scroll, so scrolling restarted the hide timer.
        assertEquals(View.VISIBLE, activity.menuPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Hidden by six seconds after the scroll.
        assertEquals(View.GONE, activity.menuPanel.getVisibility());
    }

    @Test
    public void floatWindowAsksForOverlayPermissionThenFloatsThePlayer() {
        // Position 6 asks for overlay permission by starting the settings screen for a result.
        openMenuItem(6);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // Granted before the result is delivered, so the screen's check after RESULT_OK passes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        idle();
        // The player moves into the float window's container and gets the float controller.
        assertEquals(R.id.floatContainer, ((View) activity.videoView.getParent()).getId());
        assertTrue(activity.videoView.controller instanceof LiveFloatController);

        // The window is looked up by its tag in EasyFloat's view map.
        EasyFloat.views.get(FloatPlayerState.FLOAT_TAG).findViewById(R.id.floatClose).performClick();
        assertEquals(R.id.root, ((View) activity.videoView.getParent()).getId());
        // Closing puts the player back under root with the very controller it had before.
        assertSame(activity.playController, activity.videoView.controller);
    }
}
