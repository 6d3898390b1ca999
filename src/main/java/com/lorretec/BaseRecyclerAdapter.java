/*
 * Binds each item as text into its tvName view and colors the row at selectedIndex with the
 * highlight color, every other row white. When either child-click listener is set, each direct
 * child of the row that has an id reports clicks together with the row's position. The two
 * listener kinds differ only in return type; when both are set, only the boolean one is called and
 * its result is not used.
 */
package com.lorretec;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.V6TV.tvbox0.livg.R;

import java.util.ArrayList;

/**
 * A list of items shown by name in the tvName view of their layout, the one at selectedIndex highlighted;
 * the child views with an id are clicked through the child-click listener.
 */
public class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener2 {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    /**
     * -1, the start value, equals no row position, so no row is highlighted.
     */
    public int selectedIndex = -1;
    private OnItemChildClickListener childClickListener;
    private OnItemChildClickListener2 childClickListener2;

    public BaseRecyclerAdapter(int layoutId) {
        super(layoutId, new ArrayList<>());
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener2 listener) {
        childClickListener2 = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        ((TextView) helper.getView(R.id.tvName)).setText(String.valueOf(item));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((TextView) holder.getView(R.id.tvName)).setTextColor(position == selectedIndex
                ? mContext.getResources().getColor(R.color.color_1890FF) : Color.WHITE);
        if (childClickListener == null && childClickListener2 == null) {
            return;
        }
        // The row's root view must be a ViewGroup; only its direct children are wired, not deeper
        // descendants.
        ViewGroup group = (ViewGroup) holder.itemView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() != View.NO_ID) {
                child.setOnClickListener(v -> {
                    // The position is read at click time rather than at bind, so it is still right
                    // after rows have moved.
                    int at = holder.getBindingAdapterPosition();
                    if (childClickListener != null) {
                        childClickListener.onItemChildClick(this, v, at);
                    } else {
                        childClickListener2.onItemChildClick(this, v, at);
                    }
                });
            }
        }
    }
}
