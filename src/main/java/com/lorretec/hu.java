package com.lorretec;

import android.view.View;

/** The view that a player renders into. */
public interface hu {
    View getView();

    void attachToPlayer(AbstractVideoPlayer player);
}
