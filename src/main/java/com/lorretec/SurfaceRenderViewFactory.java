package com.lorretec;

import android.content.Context;

import com.github.tvbox.osc.player.render.SurfaceRenderView;

public class SurfaceRenderViewFactory extends ju {
    @Override
    public hu OooO00o(Context context) {
        return new SurfaceRenderView(context);
    }
}
