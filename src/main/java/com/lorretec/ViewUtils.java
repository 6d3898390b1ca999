/*
 * Sets the selected state only.
 */
package com.lorretec;

import android.view.View;

public final class ViewUtils {
    /** Marks the view as the one chosen. */
    public static void markClicked(View view) {
        // Never clears selection, so an earlier marked view stays selected unless something else
        // clears it.
        view.setSelected(true);
    }
}
