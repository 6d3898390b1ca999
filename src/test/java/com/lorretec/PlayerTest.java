/*
 * Plays channels in the live activity that LiveTestSupport starts, and checks what reaches the
 * IjkMediaPlayer: its options, keyed as "category:name", its data source and headers, the render
 * view and the error state. Each test calls startWithSource first and then drives
 * activity.playController. The play helper sends one PlayRequest and returns whichever media
 * player the VideoView holds afterwards. The p2p test has Robolectric answer the bind for
 * P5PService, then waits for the URL to reach the VideoView.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import com.V6TV.tvbox0.livg.R;
import com.forcetech.service.P5PService;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.player.render.SurfaceRenderView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import xyz.doikki.videoplayer.player.VideoView;

/** Channels play through LiveController, VideoView and IjkPlayer; p2p URLs go through their engine. */
public class PlayerTest extends LiveTestSupport {
    /**
     * Reads mediaPlayer only after the request, because playing may put a new player object in
     * place; the caller then checks the options this request set on it.
     */
    private IjkMediaPlayer play(String url) {
        activity.playController.play(new PlayRequest(url));
        return activity.videoView.player.mediaPlayer;
    }

    @Test
    public void ijkPlayerSetsItsOptionsAndDataSource() throws Exception {
        startWithSource();
        IjkMediaPlayer player = activity.videoView.player.mediaPlayer;
        assertEquals(url("/one.ts"), player.dataSource);
        // Category 4 is OPT_CATEGORY_PLAYER, so this is the player option start-on-prepared, which
        // must be 1.
        assertEquals(1L, player.options.get("4:start-on-prepared"));
        assertTrue(player.options.containsKey("1:"));
        assertTrue(activity.videoView.renderView instanceof SurfaceRenderView);

        // The second channel of group 0 carries a user agent, which must reach the player as the
        // format option user_agent (category 1) and not as a User-Agent header.
        activity.playController.setChannel(activity.getGroupChannels(0).get(1));
        player = activity.videoView.player.mediaPlayer;
        assertEquals("TestAgent", player.options.get("1:user_agent"));
        assertFalse(player.headers.containsKey("User-Agent"));

        // An rtsp URL must get TCP as its rtsp_transport option.
        assertEquals("tcp", play("rtsp://127.0.0.1/x").options.get("1:rtsp_transport"));
        // An android.resource URL for a raw resource must arrive as an AssetMediaDataSource with a
        // size above zero, not as a string.
        Object asset = play("android.resource://com.V6TV.tvbox0.livg/" + R.raw.index).dataSource;
        assertTrue(((AssetMediaDataSource) asset).getSize() > 0);
        // A null URL must leave the VideoView in STATE_ERROR.
        play(null);
        assertEquals(VideoView.STATE_ERROR, activity.videoView.currentState);
    }

    @Test
    public void controllerTipHidesAgain() {
        startWithSource();
        LiveController controller = activity.playController;
        assertEquals(View.VISIBLE, controller.tipView.getVisibility());
        // Advancing the main looper by three seconds must hide the tip, so the hide is posted with
        // a delay of at most three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, controller.tipView.getVisibility());
    }

    /** The engine is bound and waited for; the hidden host strings are empty, so the URL plays as it is. */
    @Test
    public void p2pUrlBindsItsServiceBeforePlaying() {
        startWithSource();
        Application app = RuntimeEnvironment.getApplication();
        // A bindService for P5PService then gets a plain Binder, so the bind succeeds without any
        // engine running.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, P5PService.class),
                new ComponentName(app, P5PService.class), new Binder());
        activity.playController.setChannel(new LiveChannelItem("P", "p5p://host:8000/abc", ""));
        // Playback starts only after the bind is answered, so the test polls until the VideoView
        // holds the URL, unchanged.
        waitFor(() -> "p5p://host:8000/abc".equals(activity.videoView.url));
        assertTrue(P2pServiceLauncher.InstanceHolder.instance.connectedServices.contains("p5p"));
    }
}
