package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lorretec.AbstractVideoPlayer;

import java.util.Map;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;

/**
 * Stand-in for doikki's VideoView: a FrameLayout that hosts the player, the render view that its factory
 * makes and the controller, and keeps the state of playback.
 */
public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;

    public int currentState = STATE_IDLE;
    public AbstractVideoPlayer player;
    public RenderViewFactory renderViewFactory;
    public IRenderView renderView;
    public View controller;
    public String url;
    public Map<String, String> headers;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(AbstractVideoPlayer player) {
        this.player = player;
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        renderViewFactory = factory;
    }

    public void setVideoController(View controller) {
        removeView(this.controller);
        this.controller = controller;
        addView(controller);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Runs the whole start at once and sets STATE_PLAYING before preparing; doikki's VideoView
     * passes through STATE_PREPARING and reaches STATE_PLAYING only after the player reports that
     * it is prepared.
     */
    public void start() {
        player.videoView = this;
        currentState = STATE_PLAYING;
        player.initPlayer();
        player.setDataSource(url, headers);
        renderView = renderViewFactory.createRenderView(getContext());
        addView(renderView.getView(), 0);
        renderView.attachToPlayer(player);
        player.prepareAsync();
        player.start();
    }

    /** Releases the player and its render view. */
    public void release() {
        if (player != null && player.mediaPlayer != null) {
            player.release();
        }
        if (renderView != null) {
            removeView(renderView.getView());
            renderView = null;
        }
        currentState = STATE_IDLE;
    }

    /** The player reports an error. */
    public void onError() {
        currentState = STATE_ERROR;
    }

    public long getCurrentPosition() {
        return player != null && player.mediaPlayer != null ? player.getCurrentPosition() : 0;
    }
}
