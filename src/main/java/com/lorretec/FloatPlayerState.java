/*
 * Mutable state shared by FloatInvokeView, which writes parent and controller, and FloatCallbacks,
 * which reads them on dismiss.
 */
package com.lorretec;

import android.view.View;
import android.view.ViewGroup;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;

/** The player while it floats, and where it came from. */
public class FloatPlayerState {
    /**
     * The tag that the close control dismisses.
     */
    public static final String FLOAT_TAG = "live_float";

    public VideoView videoView;
    public ArrayList<LiveChannelGroup> groups;
    public LiveChannelItem channel;
    public ViewGroup parent;
    public View controller;
}
