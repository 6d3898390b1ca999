/*
 * Runs with the new float window's view. It saves the player's current parent and controller in
 * the shared FloatPlayerState so that FloatCallbacks.dismiss can restore them, then reparents the
 * player into floatContainer.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.player.controller.LiveFloatController;

import xyz.doikki.videoplayer.player.VideoView;

/** Moves the player into the float window, under a LiveFloatController; the close control dismisses it. */
public class FloatInvokeView {
    public final FloatPlayerState state;
    public final VideoView videoView;
    public final Activity activity;
    public final LiveChannelItem channel;

    public FloatInvokeView(FloatPlayerState state, VideoView videoView, Activity activity, LiveChannelItem channel) {
        this.state = state;
        this.videoView = videoView;
        this.activity = activity;
        this.channel = channel;
    }

    public void invoke(View floatView) {
        // Recorded before removal, because getParent returns null afterwards; a null parent stays
        // recorded, so dismiss releases the player.
        state.parent = (ViewGroup) videoView.getParent();
        state.controller = videoView.controller;
        if (state.parent != null) {
            state.parent.removeView(videoView);
        }
        ((ViewGroup) floatView.findViewById(R.id.floatContainer)).addView(videoView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LiveFloatController controller = new LiveFloatController(floatView.getContext(), videoView);
        // The tip shows the channel name only when a channel was given.
        if (channel != null) {
            controller.showTip(channel.getChannelName());
        }
        // The close control dismisses by FLOAT_TAG, so the window must have been created under
        // that tag.
        floatView.findViewById(R.id.floatClose).setOnClickListener(v -> EasyFloat.dismiss(FloatPlayerState.FLOAT_TAG));
    }
}
