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
        LivePlayActivity liveActivity = activity;
        List liveChannelGroupList = (List) data;
        liveActivity.getClass();
        if (liveChannelGroupList.isEmpty()) {
            liveActivity.hideLoading();
            Toast.makeText(App.instance, StringDecoder.decode("", ""), 0).show();
            liveActivity.handleEmptyChannels();
        } else {
            liveActivity.hideLoading();
            liveActivity.channelGroups.clear();
            liveActivity.channelGroups.addAll(liveChannelGroupList);
            liveActivity.refreshChannelGroups();
        }
    }

    public LivePlayChannelObserver(LivePlayActivity activity) {
        this.activity = activity;
    }

}
