/*
 * Base RecyclerView adapter for one item layout. onBindViewHolder calls the subclass's convert for
 * each item, then, if a click listener is set, wires the row to report its current position.
 * setData replaces the items inside the existing list object, so the list given to the constructor
 * must be non-null and mutable.
 */
package com.lorretec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** An adapter of one item layout: convert binds an item to its holder; items can be clicked. */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position);
    }

    public final int layoutId;
    public List<T> data;
    public Context mContext;
    public OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(VH helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext stays null until the first row view is created.
        mContext = parent.getContext();
        // Always creates a plain BaseViewHolder and casts it, so VH must be BaseViewHolder for the
        // cast to hold.
        return (VH) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
        if (onItemClickListener != null) {
            // The position is read at click time, so it follows later moves; a row that is no
            // longer bound gives -1.
            holder.itemView.setOnClickListener(
                    v -> onItemClickListener.onItemClick(this, v, holder.getBindingAdapterPosition()));
        }
    }
}
