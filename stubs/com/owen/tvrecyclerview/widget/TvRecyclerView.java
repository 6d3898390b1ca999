package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for owen's TvRecyclerView: a vertical RecyclerView that keeps its selected position and tells its
 * listener when an item loses focus, gains focus or is clicked.
 */
public class TvRecyclerView extends RecyclerView {
    public int selectedPosition = -1;

    public interface OnItemListener {
        /** The item loses focus. */
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        /** The item gains focus. */
        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        /** The item is clicked. */
        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always installs a vertical LinearLayoutManager; owen's TvRecyclerView takes
        // its layout manager from its attributes or from the caller.
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Only stores the position here; the library also moves the selection to that item.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Each call adds another attach listener, so listeners add up; the library keeps one listener
     * that a later call replaces.
     */
    public void setOnItemListener(final OnItemListener listener) {
        final TvRecyclerView parent = this;
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setFocusable(true);
                view.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        listener.onItemSelected(parent, v, getChildAdapterPosition(v));
                    } else {
                        listener.onItemPreSelected(parent, v, getChildAdapterPosition(v));
                    }
                });
                view.setOnClickListener(v -> listener.onItemClick(parent, v, getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
