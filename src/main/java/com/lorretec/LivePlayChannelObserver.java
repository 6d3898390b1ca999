/*
 * Receives lists of live channel groups and updates LivePlayActivity with them. The loading
 * indicator is hidden in both cases. An empty list shows a decoded toast and hands off to
 * handleEmptyChannels. Otherwise the activity's groups are replaced and refreshed.
 */
package com.lorretec;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.util.List;

public final class LivePlayChannelObserver implements Observer {
    public final LivePlayActivity activity;

    @Override
    public final void onChanged(Object data) {
        // Because the Observer is raw, data must be a List, or the cast throws ClassCastException.
        List liveChannelGroupList = (List) data;
        if (liveChannelGroupList.isEmpty()) {
            activity.hideLoading();
            Toast.makeText(App.instance, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            activity.handleEmptyChannels();
        } else {
            activity.hideLoading();
            // Clearing before addAll replaces the groups rather than appending, so repeated
            // updates do not duplicate them.
            activity.channelGroups.clear();
            activity.channelGroups.addAll(liveChannelGroupList);
            activity.refreshChannelGroups();
        }
    }

    public LivePlayChannelObserver(LivePlayActivity activity) {
        this.activity = activity;
    }

}
