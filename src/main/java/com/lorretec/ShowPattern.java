/*
 * Two modes picked by callers of the float window.
 */
package com.lorretec;

/** When a float window shows: only over the current activity, or as a system overlay. */
public enum ShowPattern {
    CURRENT_ACTIVITY,
    BACKGROUND
}
