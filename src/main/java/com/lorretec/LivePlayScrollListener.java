/*
 * Scroll listener that postpones the activity's menu hide runnable on every scroll state change of
 * the RecyclerView it is attached to.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlayScrollListener extends RecyclerView.OnScrollListener {

    public final LivePlayActivity activity;

    public LivePlayScrollListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // restart the auto-hide timer of the menu
        activity.handler.removeCallbacks(activity.hideMenuRunnable);
        // Because the earlier post is removed first, only one hide stays pending, so the menu
        // hides 5000 ms after the last state change, not the first.
        activity.handler.postDelayed(activity.hideMenuRunnable, 5000);

    }
}
