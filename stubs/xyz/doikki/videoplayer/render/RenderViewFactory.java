package xyz.doikki.videoplayer.render;

import android.content.Context;

/** Stand-in for doikki's RenderViewFactory: makes the render view of a VideoView. */
public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
