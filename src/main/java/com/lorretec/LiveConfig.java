/*
 * A singleton that fetches a source's playlist with OkHttp, caches the text in CacheDao under its
 * URL, parses it and posts the groups to channelGroups. The callbacks run off the main thread,
 * which is why postValue is used. On any failure the cached text is parsed instead, and with no
 * cache an empty list is posted. parse also sets epgUrl, so epgUrl reflects the last list parsed.
 */
package com.lorretec;

import androidx.lifecycle.MutableLiveData;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveSourceBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

/** Fetches the chosen live source's M3U list and publishes its channel groups. */
public class LiveConfig {
    private static final LiveConfig instance = new LiveConfig();

    public final MutableLiveData<List<LiveChannelGroup>> channelGroups = new MutableLiveData<>();
    /** Where the guide of the list's channels is fetched: its x-tvg-url. */
    public String epgUrl;

    public static LiveConfig get() {
        return instance;
    }

    /** Fetches the list; when that fails, the copy fetched before, if any, is used. */
    public void selectLiveUrlAndLoad(LiveSourceBean source) {
        final String url = source.getSourceUrl();
        HttpClient.createCall(url, Headers.of()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String cached = AppCache.Holder.dao.get(url);
                channelGroups.postValue(cached == null ? new ArrayList<>() : parse(cached));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; an unsuccessful response is routed to
                // onFailure, so both kinds of failure share the cache fallback.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Only successful bodies are cached, replacing any earlier copy for this URL.
                AppCache.Holder.dao.put(url, body);
                channelGroups.postValue(parse(body));
            }
        });
    }

    private static String attribute(String line, String name) {
        // Returns the quoted value of name="..." in the line, or an empty string when the
        // attribute is absent.
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(line);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** The groups of an M3U list, in their order; a group's password is its channels' group-password. */
    public List<LiveChannelGroup> parse(String m3u) {
        Map<String, LiveChannelGroup> groups = new LinkedHashMap<>();
        String info = null;
        // An #EXTINF line is held in info until the next non-comment line, which becomes its
        // stream URL; info is then cleared, so a URL line without its own #EXTINF is skipped.
        for (String line : m3u.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTM3U")) {
                String tvgUrl = attribute(line, "x-tvg-url");
                // An #EXTM3U line without x-tvg-url sets epgUrl to null.
                epgUrl = tvgUrl.isEmpty() ? null : tvgUrl;
            } else if (line.startsWith("#EXTINF")) {
                info = line;
            } else if (info != null && !line.isEmpty() && !line.startsWith("#")) {
                String groupName = attribute(info, "group-title");
                LiveChannelGroup group = groups.get(groupName);
                if (group == null) {
                    group = new LiveChannelGroup(groupName);
                    groups.put(groupName, group);
                }
                String password = attribute(info, "group-password");
                if (!password.isEmpty()) {
                    group.setGroupPassword(password);
                }
                // The name is the text after the last comma: #EXTINF:-1 group-title="News",News
                // One gives group "News" and name "News One"; a line with no comma gives the whole
                // line.
                String name = info.substring(info.lastIndexOf(',') + 1).trim();
                group.getLiveChannels().add(new LiveChannelItem(name, line, attribute(info, "http-user-agent")));
                info = null;
            }
        }
        return new ArrayList<>(groups.values());
    }
}
