/*
 * Runnable that scrolls the dialog's source list to the index held in a shared IntRef. It reads
 * element when it runs, not when it is created, so later writes to the ref are seen.
 */
package com.lorretec;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class ScrollToPositionTask implements Runnable {

    public final LiveSourceDialog dialog;

    public final IntRef positionRef;

    public ScrollToPositionTask(final LiveSourceDialog dialog, final IntRef positionRef) {
        this.dialog = dialog;
        this.positionRef = positionRef;
    }

    @Override
    public void run() {
        IntentLauncher.checkNotNull(dialog, StringCipher.decrypt("", ""));
        IntentLauncher.checkNotNull(positionRef, StringCipher.decrypt("", ""));
        TvRecyclerView view = dialog.sourceList;
        // When the list view is not set, the task does nothing.
        if (view != null) {
            view.scrollToPosition(positionRef.element);
        }
    }
}
