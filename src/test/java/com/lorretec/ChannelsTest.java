/*
 * Runs on the test list, whose Kids group is locked with password 1234, and checks the group and
 * channel menus. A locked group shows no channels and opens a password dialog. A wrong password or
 * going back leaves the first group in place. The right password selects the group and lets its
 * channel play.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.V6TV.tvbox0.livg.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;

/** The group and channel menus, a locked group and its password, choosing a channel. */
public class ChannelsTest extends LiveTestSupport {
    /**
     * Clicks group 1; while it is locked no channels are listed and the password dialog is the
     * latest dialog.
     */
    private LivePasswordDialog openLockedGroup(TvRecyclerView groups) {
        item(groups, 1).performClick();
        idle();
        assertEquals(0, activity.channelAdapter.getItemCount());
        return (LivePasswordDialog) ShadowDialog.getLatestDialog();
    }

    private void enter(LivePasswordDialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.input)).setText(password);
        dialog.findViewById(R.id.inputSubmit).performClick();
        // Lets the submit handler's posted work finish before asserting.
        idle();
    }

    @Test
    public void lockedGroupOpensOnlyWithItsPassword() {
        startWithSource();
        assertEquals(url("/one.ts"), activity.videoView.url);
        activity.showMenu();
        // Menu position 0 opens the channel menu.
        item(activity.menuList, 0).performClick();
        assertEquals(View.VISIBLE, activity.channelMenu.getVisibility());
        TvRecyclerView groups = activity.findViewById(R.id.groupList);
        assertEquals("Kids", activity.groupAdapter.getItem(1).getGroupName());

        LivePasswordDialog dialog = openLockedGroup(groups);
        enter(dialog, "0000");
        // A wrong password shows a toast, keeps group 0 selected and unlocks nothing.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, activity.groupAdapter.selectedIndex);
        assertTrue(activity.unlockedGroups.isEmpty());

        openLockedGroup(groups).onBackPressed();
        // Backing out leaves News's two channels, One and Two, listed.
        assertEquals(2, activity.channelAdapter.getItemCount());

        enter(openLockedGroup(groups), "1234");
        assertEquals(1, activity.groupAdapter.selectedIndex);
        // Three is the only channel of Kids.
        assertEquals("Three", activity.channelAdapter.getItem(0).getChannelName());

        item(activity.findViewById(R.id.channelList), 0).performClick();
        // Choosing the channel plays its rtsp address, which the local server does not serve.
        assertEquals("rtsp://127.0.0.1/three", activity.videoView.url);
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.currentState);
    }
}
