/*
 * Reacts to the float window being created and dismissed, using the state that FloatInvokeView
 * recorded.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Once the float window shows, the live screen goes to the back; when it is dismissed, the player goes back
 * to the screen it came from if that screen's player is still the active one, else it is released.
 */
public class FloatCallbacks {
    public final FloatPlayerState state;
    public final VideoView videoView;
    public final int activePlayerId;
    public final Activity activity;

    public FloatCallbacks(FloatPlayerState state, VideoView videoView, int activePlayerId, Activity activity) {
        this.state = state;
        this.videoView = videoView;
        this.activePlayerId = activePlayerId;
        this.activity = activity;
    }

    public void createdResult(boolean success, String message, View floatView) {
        if (success) {
            // moveTaskToBack(true) sends the whole task back and leaves the float on screen.
            activity.moveTaskToBack(true);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void dismiss() {
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        // activePlayerId is the LivePlayActivity.playerId captured at construction; if that has
        // changed since, the player is released instead of returned.
        if (LivePlayActivity.playerId == activePlayerId && state.parent != null) {
            // Index 0 places the player behind the parent's other children.
            state.parent.addView(videoView, 0);
            videoView.setVideoController(state.controller);
        } else {
            videoView.release();
        }
    }
}
