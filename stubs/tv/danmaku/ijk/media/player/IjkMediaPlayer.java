package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Stand-in for ijkplayer's native IjkMediaPlayer: it keeps its options ("category:name"), its data source,
 * headers and display, and decodes and plays nothing.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** The RV32 pixel format's four-character code. */
    public static final int SDL_FCC_RV32 = 0x32335652;

    public static boolean dotOpen;
    public static int dotPort;

    public final Map<String, Object> options = new LinkedHashMap<>();
    public Object dataSource;
    public Map<String, String> headers;
    public SurfaceHolder display;
    public OnTimedTextListener timedTextListener;
    public boolean playing;

    public static void setDotPort(boolean open, int port) {
        dotOpen = open;
        dotPort = port;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setDataSource(IMediaDataSource source) {
        dataSource = source;
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri.toString();
        this.headers = headers;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        timedTextListener = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    /**
     * Empty here, so no prepared callback ever fires; ijkplayer prepares the stream in the
     * background and then reports it.
     */
    public void prepareAsync() {
    }

    public void start() {
        playing = true;
    }

    public void release() {
        playing = false;
    }

    /**
     * Always 0 here, whereas ijkplayer reports the playing position in milliseconds.
     */
    public long getCurrentPosition() {
        return 0;
    }
}
