/*
 * Base for the live-screen tests. Before each test a NanoHTTPD server starts on a free port and
 * serves an M3U list, a JSON guide and, for any other path, an echo of the x-test header. It is
 * stopped after each test. Helpers build URLs and a source for that server, start the screen on
 * it, and run the main looper while polling. They also lay out a RecyclerView so that its rows
 * exist and can be clicked.
 */
package com.lorretec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import fi.iki.elonen.NanoHTTPD;

/** A live list, its guide and an echo of a request header, served from this machine; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class LiveTestSupport {
    protected NanoHTTPD server;
    protected LivePlayActivity activity;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so url reads the real port after start.
        server = new NanoHTTPD(0) {
            @Override
            public Response serve(IHTTPSession session) {
                switch (session.getUri()) {
                    case "/live.m3u":
                        // Two groups: News with One and Two, where Two carries a user agent, and
                        // Kids, locked with 1234, holding Three at an rtsp address.
                        return newFixedLengthResponse("#EXTM3U x-tvg-url=\"" + url("/epg") + "\"\n"
                                + "#EXTINF:-1 group-title=\"News\",One\n" + url("/one.ts") + "\n"
                                + "#EXTINF:-1 group-title=\"News\" http-user-agent=\"TestAgent\",Two\n" + url("/two.ts") + "\n"
                                + "#EXTINF:-1 group-title=\"Kids\" group-password=\"1234\",Three\nrtsp://127.0.0.1/three\n");
                    case "/epg":
                        // Two programmes: Early from 00:00 to 00:01 and Now from 00:01 to 23:59.
                        return newFixedLengthResponse("{\"epg_data\":[{\"start\":\"00:00\",\"end\":\"00:01\",\"title\":\"Early\"},"
                                + "{\"start\":\"00:01\",\"end\":\"23:59\",\"title\":\"Now\"}]}");
                    default:
                        // String.valueOf turns a missing header into "null" instead of throwing.
                        return newFixedLengthResponse(String.valueOf(session.getHeaders().get("x-test")));
                }
            }
        };
        server.start();
    }

    @After
    public void stopServer() {
        // Stopped after every test, so the next test gets a fresh port.
        server.stop();
    }

    protected String url(String path) {
        return "http://127.0.0.1:" + server.getListeningPort() + path;
    }

    protected LiveSourceBean source() {
        LiveSourceBean source = new LiveSourceBean();
        source.setSourceName("Test");
        source.setSourceUrl(url("/live.m3u"));
        return source;
    }

    /** Starts the live screen on this server's list and waits until its first channel plays. */
    protected LivePlayActivity startWithSource() {
        // Stores a single source bean under the key that the screen reads at start.
        Hawk.put(StringCipher.decrypt("", ""), source());
        activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        // Playback starts in the background, so this waits for the current channel to come from
        // this server's list.
        waitFor(() -> activity.currentChannel != null && activity.currentChannel.getUrl().startsWith(url("")));
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of idle plus 10 ms sleep, about 3 s of real time. The sleeps let
        // network threads move on while idle runs what they post to the main thread.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more, so a condition that never held fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** The item view at position, the list laid out first. */
    protected static View item(RecyclerView list, int position) {
        // An exact 1000 by 1000 pixel size, so measure and layout bind the rows even when the list
        // has not been laid out.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        // Throws NullPointerException when the position has no bound row after layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(RecyclerView list, int position, int childId) {
        item(list, position).findViewById(childId).performClick();
        // Runs the click's posted work before the caller asserts.
        idle();
    }
}
