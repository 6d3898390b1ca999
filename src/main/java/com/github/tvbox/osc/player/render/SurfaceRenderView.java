/*
 * Acts as the player's render view. attachToPlayer registers this view for surface events, and
 * once the surface is created its holder becomes the player's display; size changes and
 * destruction do nothing here.
 */
package com.github.tvbox.osc.player.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lorretec.AbstractVideoPlayer;
import xyz.doikki.videoplayer.render.IRenderView;

public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {
    public AbstractVideoPlayer player;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attachToPlayer(AbstractVideoPlayer player) {
        this.player = player;
        // The callback is registered only here, so surfaceCreated never runs before a player is
        // attached.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
