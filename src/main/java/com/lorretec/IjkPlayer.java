/*
 * Wraps an ijkplayer media player and sets its options before playback. setDataSource adjusts
 * format options for each source: a decoded prefix adds three options, rtsp URIs get TCP transport
 * and unlimited buffering, and android.resource URIs are read through an AssetMediaDataSource. It
 * also moves any User-Agent header into the user_agent option. applyOptions sets fixed player,
 * format and codec options, and enables hardware decoding only when the IJKCode name matches a
 * decoded value. Errors while setting the source are sent to the video view through onError.
 */
package com.lorretec;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import com.github.tvbox.osc.bean.IJKCode;

import java.io.FileNotFoundException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends AbstractVideoPlayer {
    /**
     * May be null, in which case applyOptions leaves hardware decoding off.
     */
    public IJKCode code = null;

    public IjkPlayer(Context context, IJKCode ijkCode) {
        super(context);
        code = ijkCode;
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            // The prefix options are skipped for a null or empty path.
            if (path != null && !TextUtils.isEmpty(path)) {
                if (path.startsWith(StringDecoder.decode("", ""))) {
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode("", ""), 1L);
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Uri uri = Uri.parse(path);
            // The scheme is matched by prefix, so both "rtsp" and "rtsps" take this branch.
            if (uri.getScheme() != null && uri.getScheme().startsWith("rtsp")) {
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1L);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
            }
            // Resource URIs skip header handling and return as soon as the asset data source is
            // set.
            if ("android.resource".equals(uri.getScheme())) {
                AssetMediaDataSource dataSource = null;
                try {
                    AssetFileDescriptor fd = appContext.getContentResolver().openAssetFileDescriptor(uri, "r");
                    // If the descriptor cannot be opened, the exception is logged and dataSource
                    // stays null, which is still passed to setDataSource.
                    dataSource = new AssetMediaDataSource(fd);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                mediaPlayer.setDataSource(dataSource);
                return;
            }

            // The caller's map is changed: once its User-Agent value is copied into the option,
            // the entry is removed, so the headers passed on below no longer contain it.
            if (headers != null) {
                String userAgent = headers.get("User-Agent");
                if (!TextUtils.isEmpty(userAgent)) {
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent);
                    headers.remove("User-Agent");
                }
            }
            mediaPlayer.setDataSource(appContext, uri, headers);
        } catch (Exception e) {
            // Any exception while setting the source becomes an error on the view instead of being
            // thrown.
            videoView.onError();
        }
    }

    @Override
    public void applyOptions() {
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // 15728640 bytes is 15 × 1024 × 1024, that is 15 MiB of buffer.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 15728640L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        // Defaults to 0, off; the same value drives all four mediacodec options below, so they
        // always switch together.
        int mediaCodecMode = 0;
        if (code != null && StringDecoder.decode("", "").equals(code.getName())) {
            mediaCodecMode = 1;
        }
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", mediaCodecMode);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", mediaCodecMode);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", mediaCodecMode);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", mediaCodecMode);
    }

    public void setOnTimedTextListener(IMediaPlayer.OnTimedTextListener listener) {
        mediaPlayer.setOnTimedTextListener(listener);
    }
}
