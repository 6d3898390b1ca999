/*
 * Wraps another PermissionCallback: grants pass straight through, while every denial first shows
 * the message as a short toast and then reaches the wrapped callback with the same list and flag.
 */
package com.lorretec;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

/** Hands the answer on to its callback, and shows its hint when a permission is denied. */
public class PermissionHintCallback implements PermissionCallback {
    /**
     * Used only to show the toast, so it must stay usable for as long as a denial can arrive.
     */
    public final Context context;
    public final String message;
    public final PermissionCallback callback;

    public PermissionHintCallback(Context context, String message, PermissionCallback callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        callback.onGranted(granted, all);
    }

    @Override
    public void onDenied(List<String> denied, boolean never) {
        // Shown on every denial, whether or not never is set.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        callback.onDenied(denied, never);
    }
}
