/*
 * A named group of live channels with an optional password; LivePlayActivity treats a null or
 * empty password as unlocked.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelGroup {
    private final String groupName;
    private String groupPassword = "";
    private final List<LiveChannelItem> liveChannels = new ArrayList<>();

    public LiveChannelGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPassword() {
        return groupPassword;
    }

    public void setGroupPassword(String groupPassword) {
        this.groupPassword = groupPassword;
    }

    /**
     * Returns the list itself, not a copy, so channels are added to it and read from it in place.
     */
    public List<LiveChannelItem> getLiveChannels() {
        return liveChannels;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
