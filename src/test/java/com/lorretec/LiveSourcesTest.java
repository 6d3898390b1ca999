/*
 * Opens the live screen with no source, so it shows the live-source dialog, and drives that
 * dialog. Adding a source trims the URL, refuses an empty one and saves the list with Hawk.
 * Choosing a source restarts the screen and loads the list into LiveConfig. The web button opens
 * H5Activity on the local proxy page. Reload lists what is saved once storage permission is
 * granted. Delete and copy stop with exceptions.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.H5Activity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The live-source dialog that the live screen opens when it has no source. */
public class LiveSourcesTest extends LiveTestSupport {
    private LiveSourceDialog open() {
        activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        idle();
        // The dialog is shown during startup, so it is the latest dialog after idle.
        return (LiveSourceDialog) ShadowDialog.getLatestDialog();
    }

    private LiveSourceDialog openWithSource() {
        LiveSourceDialog dialog = open();
        // The spaces around the URL check that add trims it.
        dialog.urlInput.setText(" " + url("/live.m3u") + " ");
        dialog.nameInput.setText("Test");
        dialog.findViewById(R.id.addSource).performClick();
        return dialog;
    }

    @Test
    public void addRefusesAnEmptyUrlAndSavesASource() {
        LiveSourceDialog dialog = open();
        // An empty URL gets a toast, and nothing is added.
        dialog.findViewById(R.id.addSource).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(dialog.getAdapter().sources.isEmpty());

        dialog = openWithSource();
        // Saved without the spaces.
        assertEquals(url("/live.m3u"), dialog.getAdapter().sources.get(0).getSourceUrl());
        // The saved list is read back under the same key the screen reads, which shows that add
        // persists as well as lists.
        List<LiveSourceBean> saved = Hawk.get(StringCipher.decrypt("", ""));
        assertEquals("Test", saved.get(0).getSourceName());
    }

    @Test
    public void chooseLoadsTheListAndRestartsTheLiveScreen() {
        LiveSourceDialog dialog = openWithSource();
        click(dialog.sourceList, 0, R.id.tvName);
        // Choosing a source closes the dialog and finishes the screen, which starts a new
        // LivePlayActivity.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), restart.getComponent().getClassName());

        // LiveConfig is shared and loads in the background, so this waits until its first channel
        // points at this test's server and not at an earlier value.
        waitFor(() -> {
            List<LiveChannelGroup> groups = LiveConfig.get().channelGroups.getValue();
            return groups != null && !groups.isEmpty() && groups.get(0).getLiveChannels().get(0).getUrl().startsWith(url(""));
        });
        List<LiveChannelGroup> groups = LiveConfig.get().channelGroups.getValue();
        assertEquals("Kids", groups.get(1).getGroupName());
        // The Kids group keeps the password given by group-password in the list.
        assertEquals("1234", groups.get(1).getGroupPassword());
        // The guide address comes from the list header's x-tvg-url.
        assertEquals(url("/epg"), LiveConfig.get().epgUrl);
        // The fetched list is cached under its URL.
        assertNotNull(AppCache.Holder.dao.get(url("/live.m3u")));
    }

    /** Delete and copy stop where a hidden name is empty: the saved list and the current source share one key,
     * and the clipboard service's name is empty. */
    @Test
    public void deleteAndCopyStopAtTheirHiddenNames() {
        LiveSourceDialog dialog = openWithSource();
        // Delete fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> click(dialog.sourceList, 0, R.id.tvDel));
        // Copy fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> click(dialog.sourceList, 0, R.id.tvCopy));
    }

    @Test
    public void webButtonOpensTheProxyPageAndCloseFinishesIt() {
        open().findViewById(R.id.openH5).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        // Read after the click, because the proxy server is set up by the time the page is opened.
        String page = ProxyServerManager.getInstance().proxyServer.getAddress();
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The WebView loads exactly the proxy server's address.
        assertEquals(page, shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());
        h5.findViewById(R.id.close).performClick();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void reloadListsTheSavedSourcesAfterThePermissionPrompt() {
        LiveSourceDialog dialog = open();
        // Stored before the click, so the reload that follows the grant has a saved list to show.
        Hawk.put(StringCipher.decrypt("", ""), new ArrayList<>(List.of(source())));
        dialog.findViewById(R.id.reload).performClick();
        // Reload asks for permission first, so the list shows only after the grant is fed back.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("Test", dialog.getAdapter().sources.get(0).getSourceName());
    }
}
