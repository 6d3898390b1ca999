/*
 * A player overlay that VideoView uses as its controller. setChannel shows the channel name as a
 * short tip and starts playback, resolving some protocols on a background thread first. Every play
 * call releases the previous player and builds a new IjkPlayer with the current ijkCode, so
 * ijkCode must be set before play for it to take effect. The hide task comes from newHideTask, so
 * a subclass can change how the tip is hidden.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.tvbox.osc.bean.IJKCode;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.lorretec.HideControllerTask;
import com.lorretec.IjkPlayer;
import com.lorretec.P2pServiceLauncher;
import com.lorretec.PlayRequest;
import com.lorretec.ProtocolUtils;
import com.lorretec.SurfaceRenderViewFactory;

import xyz.doikki.videoplayer.player.VideoView;

/** Plays channels in a VideoView and shows a tip (the channel's name) that hides again. */
public class LiveController extends FrameLayout {
    public final TextView tipView;
    public final Runnable hideTask;
    public final VideoView videoView;
    public IJKCode ijkCode;

    public LiveController(Context context, VideoView videoView) {
        super(context);
        this.videoView = videoView;
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x99000000);
        tipView.setVisibility(INVISIBLE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // newHideTask runs inside this constructor, so an override must not read its own
        // subclass's fields, which are still unset at that point.
        hideTask = newHideTask();
        videoView.setRenderViewFactory(new SurfaceRenderViewFactory());
        videoView.setVideoController(this);
    }

    protected Runnable newHideTask() {
        return new HideControllerTask(this);
    }

    public void showTip(String text) {
        tipView.setText(text);
        tipView.setVisibility(VISIBLE);
        // Removing the pending task first restarts the 3-second countdown, so an earlier tip's
        // timer cannot hide this one early.
        removeCallbacks(hideTask);
        postDelayed(hideTask, 3000);
    }

    /** Plays the channel; a p2p..p9p or mitv URL is first resolved through its engine, off the main thread. */
    public void setChannel(final LiveChannelItem channel) {
        showTip(channel.getChannelName());
        final String url = channel.getUrl();
        String protocol = ProtocolUtils.getProtocol(url);
        if (protocol != null && protocol.matches("p[2-9]p|mitv")) {
            new Thread(() -> {
                String resolved = P2pServiceLauncher.InstanceHolder.instance.resolveStreamUrl(url);
                // post hands the resolved URL back to the UI thread, where the player is driven.
                post(() -> play(requestFor(channel, resolved)));
            }).start();
        } else {
            play(requestFor(channel, url));
        }
    }

    private static PlayRequest requestFor(LiveChannelItem channel, String url) {
        PlayRequest request = new PlayRequest(url);
        // A null or empty user agent adds no header.
        if (!TextUtils.isEmpty(channel.userAgent)) {
            request.headers.put("User-Agent", channel.userAgent);
        }
        return request;
    }

    public void play(PlayRequest request) {
        videoView.release();
        videoView.setPlayer(new IjkPlayer(getContext(), ijkCode));
        videoView.setUrl(request.url, request.headers);
        videoView.start();
    }
}
