package xyz.doikki.videoplayer.render;

import android.view.View;

import com.lorretec.AbstractVideoPlayer;

/** Stand-in for doikki's IRenderView: the view that a player renders into. */
public interface IRenderView {
    View getView();

    /**
     * Takes this program's AbstractVideoPlayer; doikki's IRenderView takes its own AbstractPlayer.
     */
    void attachToPlayer(AbstractVideoPlayer player);
}
