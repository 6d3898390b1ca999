package com.lorretec;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import com.github.tvbox.osc.bean.IJKCode;

import java.io.FileNotFoundException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import xyz.doikki.videoplayer.player.VideoView;

public class IjkPlayer extends AbstractVideoPlayer {
    public IJKCode code = null;

    public IjkPlayer(Context context, IJKCode ijkCode) {
        super(context);
        code = ijkCode;
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            if (path != null && !TextUtils.isEmpty(path)) {
                if (path.startsWith(StringDecoder.decode("", ""))) {
                    mediaPlayer.setOption(1, StringDecoder.decode("", ""), 1L);
                    mediaPlayer.setOption(1, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    mediaPlayer.setOption(1, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Uri uri = Uri.parse(path);
            if (uri.getScheme() != null && uri.getScheme().startsWith("rtsp")) {
                mediaPlayer.setOption(1, "infbuf", 1L);
                mediaPlayer.setOption(1, "rtsp_transport", "tcp");
                mediaPlayer.setOption(1, "rtsp_flags", "prefer_tcp");
            }
            if ("android.resource".equals(uri.getScheme())) {
                AssetMediaDataSource dataSource = null;
                try {
                    AssetFileDescriptor fd = appContext.getContentResolver().openAssetFileDescriptor(uri, "r");
                    dataSource = new AssetMediaDataSource(fd);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                mediaPlayer.setDataSource(dataSource);
                return;
            }

            if (headers != null) {
                String userAgent = headers.get("User-Agent");
                if (!TextUtils.isEmpty(userAgent)) {
                    mediaPlayer.setOption(1, "user_agent", userAgent);
                    headers.remove("User-Agent");
                }
            }
            mediaPlayer.setDataSource(appContext, uri, headers);
        } catch (Exception e) {
            ((VideoView) videoView).onError();
        }
    }

    @Override
    public void applyOptions() {
        mediaPlayer.setOption(4, "subtitle", 1);
        mediaPlayer.setOption(1, "dns_cache_clear", 1);
        mediaPlayer.setOption(1, "dns_cache_timeout", -1);
        mediaPlayer.setOption(2, "skip_loop_filter", 48);
        mediaPlayer.setOption(1, "fflags", "fastseek");
        mediaPlayer.setOption(1, "http-detect-range-support", 0);
        mediaPlayer.setOption(4, "enable-accurate-seek", 0);
        mediaPlayer.setOption(4, "framedrop", 1);
        mediaPlayer.setOption(4, "max-buffer-size", 15728640L);
        mediaPlayer.setOption(4, "opensles", 0);
        mediaPlayer.setOption(4, "overlay-format", 842225234);
        mediaPlayer.setOption(4, "reconnect", 1);
        mediaPlayer.setOption(4, "soundtouch", 1);
        mediaPlayer.setOption(4, "start-on-prepared", 1);
        int mediaCodecMode = 0;
        if (code != null && StringDecoder.decode("", "").equals(code.getName())) {
            mediaCodecMode = 1;
        }
        mediaPlayer.setOption(4, "mediacodec", mediaCodecMode);
        mediaPlayer.setOption(4, "mediacodec-auto-rotate", mediaCodecMode);
        mediaPlayer.setOption(4, "mediacodec-handle-resolution-change", mediaCodecMode);
        mediaPlayer.setOption(4, "mediacodec-hevc", mediaCodecMode);
    }

    public void setOnTimedTextListener(IMediaPlayer.OnTimedTextListener listener) {
        mediaPlayer.setOnTimedTextListener(listener);
    }
}
