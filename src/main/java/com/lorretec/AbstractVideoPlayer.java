/*
 * Base for players that wrap an IjkMediaPlayer: initPlayer creates it and calls the subclass's
 * applyOptions, and the other methods forward to it. initPlayer must run before any of them, since
 * they use mediaPlayer without a null check.
 */
package com.lorretec;

import android.content.Context;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import xyz.doikki.videoplayer.player.VideoView;

/** A player that VideoView drives; it reports errors to {@link #videoView}. */
public abstract class AbstractVideoPlayer {
    public final Context appContext;
    public IjkMediaPlayer mediaPlayer;
    public VideoView videoView;

    public AbstractVideoPlayer(Context context) {
        // Keeps the application context, so the player holds no reference to an activity.
        appContext = context.getApplicationContext();
    }

    public void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        applyOptions();
    }

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void applyOptions();

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void release() {
        mediaPlayer.release();
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }
}
