/*
 * Handles child clicks in the live-play settings list and stores the chosen option with Hawk. It
 * acts only when the settings group at index 2 is selected. The clicked position is mapped to a
 * stored value under decoded keys. A centered toast then shows a decoded prefix followed by the
 * label for the value read back.
 */
package com.lorretec;

import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public final class LivePlayOptionListener implements BaseRecyclerAdapter.OnItemChildClickListener {

    public final LivePlayActivity activity;

    public LivePlayOptionListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemChildClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int i) {
        if (activity.settingGroupAdapter.selectedIndex == 2) {
            // Positions 0 and 1 are stored as they are, and 2, 3 and 4 are stored as 1, 2 and 3.
            // Any other position stores nothing but still shows the toast.
            if (i == 0 || i == 1) {
                Hawk.put(StringDecoder.decode("", ""), i);
            } else if (i == 2) {
                Hawk.put(StringDecoder.decode("", ""), 1);
            } else if (i == 3) {
                Hawk.put(StringDecoder.decode("", ""), 2);
            } else if (i == 4) {
                Hawk.put(StringDecoder.decode("", ""), 3);
            }
            ToastUtils toastUtils = new ToastUtils();
            toastUtils.setGravity(Gravity.CENTER, 0, 0);
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode("", ""));
            // Falls back to 1 when nothing has been stored under this key.
            int selected = Hawk.get(StringDecoder.decode("", ""), 1);
            // Build the label table once; each call stores one label and returns the next key.
            if (LiveOptionLabels.labels == null) {
                HashMap<Integer, String> map = new HashMap<>();
                // The calls are evaluated innermost first, starting from 0 and 1, and the
                // outermost result becomes the key for the final decoded label.
                map.put(LabelMaps.putDecoded("", "", map,
                        LabelMaps.putDecoded("", "", map,
                        LabelMaps.putDecoded("", "", map,
                        LabelMaps.putDecoded("", "", map,
                        LabelMaps.putDecoded("", "", map,
                        LabelMaps.putDecoded("", "", map,
                        LabelMaps.putDecoded("", "", map,
                        LabelMaps.putDecoded("", "", map, 0, 1), 2), 3), 10), 11), 12), 13), 14),
                        StringDecoder.decode("", ""));
                LiveOptionLabels.labels = map;
            }
            // The table is held in a static field, so every listener shares the one copy built
            // above.
            HashMap<Integer, String> labels = LiveOptionLabels.labels;
            // A stored value that has no label falls back to a decoded default text.
            toastUtils.show(builder.append(labels.containsKey(selected)
                    ? labels.get(selected) : StringDecoder.decode("", ""))
                    .toString());
        }
        // Returns false whatever item was clicked.
        return false;
    }
}
