/*
 * Holds one live channel's display name, its stream URL and an optional user agent, which
 * LiveController sends as a User-Agent header when it is not empty.
 */
package com.github.tvbox.osc.bean;

public class LiveChannelItem {
    private final String channelName;
    private final String url;
    public final String userAgent;

    public LiveChannelItem(String channelName, String url, String userAgent) {
        this.channelName = channelName;
        this.url = url;
        this.userAgent = userAgent;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return channelName;
    }
}
