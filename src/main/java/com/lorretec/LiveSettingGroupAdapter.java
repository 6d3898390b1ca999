/*
 * Lists live setting group names, colouring the selected group's name blue unless it is also the
 * disabled one, and white in every other case.
 */
package com.lorretec;

import android.graphics.Color;
import android.widget.TextView;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.bean.LiveSettingGroup;

import java.util.ArrayList;

public class LiveSettingGroupAdapter extends BaseQuickAdapter<LiveSettingGroup, BaseViewHolder> {

    /**
     * A group with this index is never coloured as selected; -1 matches no group.
     */
    public int disabledIndex = -1;

    public int selectedIndex = -1;

    public LiveSettingGroupAdapter() {
        // Starts with an empty, mutable list.
        super(R.layout.item_live_setting_group, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, LiveSettingGroup item) {
        TextView tvSettingGroupName = helper.getView(R.id.tvSettingGroupName);
        tvSettingGroupName.setText(item.getGroupName());
        int groupIndex = item.getGroupIndex();
        // Compares the group's own index, not the row position; with selectedIndex 2 and
        // disabledIndex 2, group 2 is drawn white.
        if (groupIndex == selectedIndex && groupIndex != disabledIndex) {
            tvSettingGroupName.setTextColor(mContext.getResources().getColor(R.color.color_1890FF));
        } else {
            tvSettingGroupName.setTextColor(Color.WHITE);
        }
    }
}
