/*
 * Pairs a settings group's index and name with its item labels; LivePlayActivity builds one per
 * settings array and lists the items when the group is chosen.
 */
package com.github.tvbox.osc.bean;

import java.util.List;

public class LiveSettingGroup {
    private final int groupIndex;
    private final String groupName;
    private final List<String> liveSettingItems;

    public LiveSettingGroup(int groupIndex, String groupName, List<String> liveSettingItems) {
        this.groupIndex = groupIndex;
        this.groupName = groupName;
        this.liveSettingItems = liveSettingItems;
    }

    /**
     * The activity uses this index as the highlighted position, so it must equal the group's place
     * in the list.
     */
    public int getGroupIndex() {
        return groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getLiveSettingItems() {
        return liveSettingItems;
    }
}
