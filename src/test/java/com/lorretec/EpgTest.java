/*
 * Opens the current channel's guide from the menu and waits until the two programmes from /epg are
 * loaded. It then checks replay of a past programme and the return to live from the running one.
 * It also checks that focus in the guide delays its auto-hide.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.junit.Test;

import java.time.Duration;

/** The programme guide of the current channel, opened from the menu. */
public class EpgTest extends LiveTestSupport {
    private void openGuide() {
        startWithSource();
        activity.showMenu();
        // Menu position 1 opens the guide.
        item(activity.menuList, 1).performClick();
        assertEquals(View.VISIBLE, activity.epgPanel.getVisibility());
        // The guide loads in the background, so this polls until both entries are listed.
        waitFor(() -> activity.epgAdapter.getItemCount() == 2);
    }

    @Test
    public void pastProgrammeReplaysAndRunningOneReturnsToLive() {
        openGuide();
        item(activity.epgListView, 0).performClick();
        assertTrue(activity.isReplay);
        // The range is the programme's start "00:00" and end "00:01" joined with no separator.
        assertEquals("00:0000:01", LivePlayActivity.epgTimeRange);
        // Replay appends that range to the live URL.
        assertEquals(url("/one.ts") + "00:0000:01", activity.videoView.url);
        // 00:00 to 00:01 is one minute, or 60000 ms.
        assertEquals(60000, activity.progressBar.getMax());
        assertEquals(View.VISIBLE, activity.progressPanel.getVisibility());

        item(activity.epgListView, 1).performClick();
        assertFalse(activity.isReplay);
        // Choosing the running programme drops the range and clears the guide selection.
        assertEquals(url("/one.ts"), activity.videoView.url);
        assertEquals(-1, activity.epgAdapter.selectedIndex);
    }

    @Test
    public void focusInTheGuideKeepsItShown() {
        openGuide();
        // Four seconds after opening, focus lands on a programme.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View programme = item(activity.epgListView, 0);
        programme.getOnFocusChangeListener().onFocusChange(programme, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Still shown four seconds after the focus, at eight seconds in total, so focus restarted
        // the hide timer.
        assertEquals(View.VISIBLE, activity.epgPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Hidden by six seconds after the focus.
        assertEquals(View.GONE, activity.epgPanel.getVisibility());
    }
}
