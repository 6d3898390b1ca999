/*
 * Same as LiveController, except that its tip is hidden by a HideFloatControllerTask, chosen by
 * overriding the factory that the parent constructor calls.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;

import com.lorretec.HideFloatControllerTask;

import xyz.doikki.videoplayer.player.VideoView;

/** The controller of the player while it floats. */
public class LiveFloatController extends LiveController {
    public LiveFloatController(Context context, VideoView videoView) {
        super(context, videoView);
    }

    @Override
    protected Runnable newHideTask() {
        return new HideFloatControllerTask(this);
    }
}
