package com.lorretec;

import android.content.Context;

import com.github.tvbox.osc.player.render.SurfaceRenderView;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;

/**
 * Render view factory that makes the video player draw through a SurfaceRenderView, creating a new
 * one on each createRenderView call.
 */
public class SurfaceRenderViewFactory extends RenderViewFactory {
    @Override
    public IRenderView createRenderView(Context context) {
        return new SurfaceRenderView(context);
    }
}
