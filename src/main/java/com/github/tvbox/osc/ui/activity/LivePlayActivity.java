/*
 * Drives the live TV screen. It wires the menu, group, channel, settings and guide lists to their
 * adapters, then posts a start task; startPlay reads the saved live source and asks LiveConfig to
 * load it. Loaded groups come back through an observer on LiveConfig's channelGroups. Clicks move
 * through selectGroup, enterGroup and playChannel, which hands the channel to LiveController, and
 * loadEpg fetches the guide for each channel and day. Panels hide themselves after five seconds
 * through runnables on the main-thread handler, which onDestroy clears.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveSettingGroup;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.player.controller.LiveController;
import com.lorretec.BackupDialog;
import com.lorretec.BaseRecyclerAdapter;
import com.lorretec.EpgItemListener;
import com.lorretec.HttpClient;
import com.lorretec.LiveConfig;
import com.lorretec.LiveMenuClickListener;
import com.lorretec.LivePasswordDialog;
import com.lorretec.LivePlayChannelObserver;
import com.lorretec.LivePlayOptionListener;
import com.lorretec.LivePlayScrollListener;
import com.lorretec.LivePlayStartTask;
import com.lorretec.LiveSettingGroupAdapter;
import com.lorretec.LiveSourceDialog;
import com.lorretec.NoOpIdleHandler;
import com.lorretec.PermissionHelper;
import com.lorretec.PlayRequest;
import com.lorretec.StringCipher;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import xyz.doikki.videoplayer.player.VideoView;

/** The live screen: the player, its menu, the channel groups and channels, the guide and the settings. */
public class LivePlayActivity extends Activity {
    /**
     * Milliseconds in one day, used to step the guide's date list back from today.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String epgTimeRange;
    public static int epgDurationSeconds;
    /** Counts the live screens made, so a float window knows whether its screen is still the active one. */
    public static int playerId;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<LiveChannelGroup> channelGroups = new ArrayList<>();
    /**
     * Positions of groups whose password has been given. isLocked looks groups up by index, so the
     * set only matches while channelGroups keeps its order.
     */
    public final Set<Integer> unlockedGroups = new HashSet<>();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Always true, so the float entry is always added to the menu.
     */
    public final boolean floatWindowEnabled = true;
    /**
     * The day of the last guide request, set by loadEpg.
     */
    public Date currentDate = new Date();
    /**
     * playChannel clears this whenever a live channel starts.
     */
    public boolean isReplay;
    public LiveChannelItem currentChannel;

    public VideoView videoView;
    public LiveController playController;
    public View menuPanel;
    public View channelMenu;
    public View settingsPanel;
    public View epgPanel;
    public View progressPanel;
    public View loading;
    public TvRecyclerView menuList;
    public TvRecyclerView epgListView;
    public SeekBar progressBar;
    public TextView startTimeView;
    public TextView endTimeView;

    public final BaseRecyclerAdapter<String> menuAdapter = new BaseRecyclerAdapter<>(R.layout.item_live_text);
    public final BaseRecyclerAdapter<LiveChannelGroup> groupAdapter = new BaseRecyclerAdapter<>(R.layout.item_live_text);
    public final ChannelAdapter channelAdapter = new ChannelAdapter();
    public final EpgDateAdapter epgDateList = new EpgDateAdapter();
    public final EpgAdapter epgAdapter = new EpgAdapter();
    public final LiveSettingGroupAdapter settingGroupAdapter = new LiveSettingGroupAdapter();
    public final BaseRecyclerAdapter<String> settingItemAdapter = new BaseRecyclerAdapter<>(R.layout.item_live_text);
    private final LivePlayChannelObserver channelObserver = new LivePlayChannelObserver(this);

    /**
     * showMenu re-posts this each time, so the menu hides five seconds after it was last shown.
     */
    public final Runnable hideMenuRunnable = () -> menuPanel.setVisibility(View.GONE);
    /**
     * Posted when the guide panel opens; it hides only the guide panel.
     */
    public final Runnable hideControlsRunnable = () -> epgPanel.setVisibility(View.GONE);

    public static class ChannelAdapter extends BaseRecyclerAdapter<LiveChannelItem> {
        public ChannelAdapter() {
            super(R.layout.item_live_text);
        }

        public void updateChannels(List<LiveChannelItem> channels) {
            setData(channels);
        }
    }

    public static class EpgDate {
        private final Date date;

        public EpgDate(Date date) {
            this.date = date;
        }

        public Date getDateParamVal() {
            return date;
        }

        @Override
        public String toString() {
            // Labels each guide day as month-day in the date list.
            return new SimpleDateFormat("MM-dd", Locale.US).format(date);
        }
    }

    public static class EpgDateAdapter extends BaseRecyclerAdapter<EpgDate> {
        /**
         * Refers to the inherited data list itself, assigned after the super constructor runs. It
         * therefore reflects setData only while that list object is filled in place rather than
         * replaced.
         */
        public final List<EpgDate> dates = data;

        public EpgDateAdapter() {
            super(R.layout.item_live_text);
        }
    }

    public static class EpgAdapter extends BaseRecyclerAdapter<Epginfo> {
        public EpgAdapter() {
            super(R.layout.item_live_text);
        }

        /** Highlights the programme at position (-1: none), replayed or not, of the given day. */
        public void updateEpg(int position, boolean replay, String date) {
            // Sets the highlight and redraws every row.
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }

    public static class GroupPasswordCallback implements LivePasswordDialog.OnPasswordListener {
        public final LivePlayActivity activity;
        public final int position;
        /**
         * Null when the group is only being opened, as selectGroup passes it.
         */
        public final String playUrl;

        public GroupPasswordCallback(LivePlayActivity activity, int position, String playUrl) {
            this.activity = activity;
            this.position = position;
            this.playUrl = playUrl;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerId++;
        setContentView(R.layout.activity_live_play);
        videoView = findViewById(R.id.videoView);
        menuPanel = findViewById(R.id.menuPanel);
        channelMenu = findViewById(R.id.channelMenu);
        settingsPanel = findViewById(R.id.settingsPanel);
        epgPanel = findViewById(R.id.epgPanel);
        progressPanel = findViewById(R.id.progressPanel);
        loading = findViewById(R.id.loading);
        menuList = findViewById(R.id.menuList);
        epgListView = findViewById(R.id.epgList);
        progressBar = findViewById(R.id.progressBar);
        startTimeView = findViewById(R.id.startTime);
        endTimeView = findViewById(R.id.endTime);
        // The controller registers itself with videoView and sets its render factory, so this must
        // come after videoView is found and before anything plays.
        playController = new LiveController(this, videoView);
        videoView.setOnClickListener(v -> showMenu());

        // Copied into an ArrayList because Arrays.asList gives a fixed-size list that would reject
        // add.
        List<String> menu = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.live_menu)));
        menu.add(StringCipher.decrypt("", ""));
        menu.add(getString(R.string.menu_settings));
        if (floatWindowEnabled) {
            menu.add(getString(R.string.menu_float));
        }
        // The menu holds the array's items, then the extra entries in this order; selectMenuItem
        // acts on positions 0 to 3 only.
        menu.add(getString(R.string.menu_timer));
        menuAdapter.setData(menu);
        menuAdapter.setOnItemClickListener(new LiveMenuClickListener(this));
        bind(menuList, menuAdapter);

        groupAdapter.setOnItemClickListener((adapter, view, position) -> selectGroup(position));
        bind(findViewById(R.id.groupList), groupAdapter);
        channelAdapter.setOnItemClickListener((adapter, view, position) -> playChannel(channelAdapter.getItem(position)));
        bind(findViewById(R.id.channelList), channelAdapter);

        // Holds one item array per settings group. live_setting_groups must have no more names
        // than this has entries (three), or the loop indexes past its end.
        int[] settingItems = {R.array.live_setting_group_0, R.array.live_setting_group_1, R.array.live_setting_group_2};
        String[] settingNames = getResources().getStringArray(R.array.live_setting_groups);
        List<LiveSettingGroup> settingGroups = new ArrayList<>();
        for (int i = 0; i < settingNames.length; i++) {
            settingGroups.add(new LiveSettingGroup(i, settingNames[i],
                    Arrays.asList(getResources().getStringArray(settingItems[i]))));
        }
        settingGroupAdapter.setData(settingGroups);
        settingGroupAdapter.setOnItemClickListener((adapter, view, position) -> selectSettingGroup(position));
        bind(findViewById(R.id.settingGroupList), settingGroupAdapter);
        settingItemAdapter.setOnItemChildClickListener(new LivePlayOptionListener(this));
        bind(findViewById(R.id.settingItemList), settingItemAdapter);

        List<EpgDate> dates = new ArrayList<>();
        // Builds seven days, oldest first: i = 6 gives six days ago and i = 0 gives now, so the
        // last entry is today and is selected by default.
        for (int i = 6; i >= 0; i--) {
            dates.add(new EpgDate(new Date(System.currentTimeMillis() - i * DAY)));
        }
        epgDateList.setData(dates);
        epgDateList.selectedIndex = dates.size() - 1;
        // Choosing a day moves the highlight and fetches the guide again for that day.
        epgDateList.setOnItemClickListener((adapter, view, position) -> {
            epgDateList.selectedIndex = position;
            epgDateList.notifyDataSetChanged();
            loadEpg();
        });
        ((TvRecyclerView) findViewById(R.id.epgDateList)).setAdapter(epgDateList);
        epgListView.setAdapter(epgAdapter);
        epgListView.setOnItemListener(new EpgItemListener(this));

        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer or
        // it keeps the activity reachable.
        LiveConfig.get().channelGroups.observeForever(channelObserver);
        Looper.myQueue().addIdleHandler(NoOpIdleHandler.INSTANCE);
        // Posted rather than run here, so loading starts only after onCreate has returned.
        handler.post(new LivePlayStartTask(this));
    }

    private void bind(TvRecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
        // Each list gets its own scroll listener bound to this activity.
        list.addOnScrollListener(new LivePlayScrollListener(this));
    }

    @Override
    protected void onDestroy() {
        LiveConfig.get().channelGroups.removeObserver(channelObserver);
        // Drops the pending hide timers and the start task, so none of them touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // The player is released only while videoView still sits in the root layout; once it has
        // moved under another parent it is left running for its new holder.
        if (videoView.getParent() == findViewById(R.id.root)) {
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to PermissionHelper; the request code is not passed on.
        PermissionHelper.onRequestPermissionsResult(this, permissions, grantResults);
    }

    /** Loads the chosen live source; with none, the channel groups are empty. */
    public void startPlay() {
        // The spinner stays visible until hideLoading is called.
        loading.setVisibility(View.VISIBLE);
        Object source = Hawk.get(StringCipher.decrypt("", ""));
        // A missing value, or one of another type, counts as no source.
        if (source instanceof LiveSourceBean) {
            LiveConfig.get().selectLiveUrlAndLoad((LiveSourceBean) source);
        } else {
            // setValue publishes the empty list to channelGroups' observers at once, and LiveData
            // requires this call on the main thread.
            LiveConfig.get().channelGroups.setValue(new ArrayList<>());
        }
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void handleEmptyChannels() {
        new LiveSourceDialog(this).show();
    }

    /** Lists the groups and plays the first channel of the first group that is not locked. */
    public void refreshChannelGroups() {
        groupAdapter.setData(channelGroups);
        // Example: for groups [locked, empty, three channels], the first two are skipped and index
        // 2 is entered and its first channel played. If every group is locked or empty, nothing
        // plays.
        for (int i = 0; i < channelGroups.size(); i++) {
            if (!isLocked(i) && !getGroupChannels(i).isEmpty()) {
                enterGroup(i, null);
                playChannel(getGroupChannels(i).get(0));
                return;
            }
        }
    }

    private boolean isLocked(int position) {
        // A group with a null or empty password is never locked; otherwise it stays locked until
        // its index is in unlockedGroups.
        return !TextUtils.isEmpty(channelGroups.get(position).getGroupPassword())
                && !unlockedGroups.contains(position);
    }

    public List<LiveChannelItem> getGroupChannels(int position) {
        // An index outside the list gives a fresh empty list; a valid one gives the group's own
        // list, so changes to it write through.
        return position >= 0 && position < channelGroups.size()
                ? channelGroups.get(position).getLiveChannels() : new ArrayList<>();
    }

    /** A locked group asks for its password first. */
    public void selectGroup(int position) {
        if (isLocked(position)) {
            // Clears the channel list so a locked group's channels are not shown before the
            // password is given.
            channelAdapter.updateChannels(new ArrayList<>());
            LivePasswordDialog dialog = new LivePasswordDialog(this);
            dialog.setOnListener(new GroupPasswordCallback(this, position, null));
            dialog.show();
        } else {
            enterGroup(position, null);
        }
    }

    /** Lists the group's channels; plays playUrl when one is given. */
    public void enterGroup(int position, String playUrl) {
        groupAdapter.selectedIndex = position;
        groupAdapter.notifyDataSetChanged();
        channelAdapter.updateChannels(getGroupChannels(position));
        if (playUrl != null) {
            // A given playUrl plays bare, with no tip, no user agent header and no channel
            // highlight, unlike playChannel.
            playController.play(new PlayRequest(playUrl));
        }
    }

    public void playChannel(LiveChannelItem channel) {
        currentChannel = channel;
        isReplay = false;
        showEpgProgress(false);
        // indexOf uses equals, which LiveChannelItem does not override, so only the same object
        // matches; a channel not in the shown group gives -1 and no highlight.
        channelAdapter.selectedIndex = channelAdapter.data.indexOf(channel);
        channelAdapter.notifyDataSetChanged();
        playController.setChannel(channel);
    }

    public void showMenu() {
        menuPanel.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideMenuRunnable);
        handler.postDelayed(hideMenuRunnable, 5000);
    }

    /** Highlights the menu item and opens its screen: channels, guide, live sources or backup. */
    public void selectMenuItem(int position, boolean scroll) {
        menuAdapter.selectedIndex = position;
        menuAdapter.notifyDataSetChanged();
        if (scroll) {
            menuList.scrollToPosition(position);
        }
        // The channel menu shows only for position 0, and the settings panel closes whatever the
        // position.
        channelMenu.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        settingsPanel.setVisibility(View.GONE);
        if (position == 1) {
            // The guide replaces the menu and hides itself five seconds later.
            menuPanel.setVisibility(View.GONE);
            epgPanel.setVisibility(View.VISIBLE);
            loadEpg();
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 5000);
        } else if (position == 2) {
            new LiveSourceDialog(this).show();
        } else if (position == 3) {
            new BackupDialog(this).show();
        }
    }

    public void toggleSettings() {
        settingsPanel.setVisibility(settingsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void selectSettingGroup(int position) {
        LiveSettingGroup group = settingGroupAdapter.getItem(position);
        // The group's own index becomes the highlight, which equals position because onCreate
        // numbers the groups in list order.
        settingGroupAdapter.selectedIndex = group.getGroupIndex();
        settingGroupAdapter.notifyDataSetChanged();
        settingItemAdapter.setData(group.getLiveSettingItems());
    }

    /** Fetches the guide of the current channel for the chosen day from the list's x-tvg-url. */
    public void loadEpg() {
        String epgUrl = LiveConfig.get().epgUrl;
        // Clears the old guide first, so the list is empty while loading and stays empty when
        // there is no channel, no guide URL or a failed request.
        epgAdapter.setData(new ArrayList<>());
        if (currentChannel == null || epgUrl == null) {
            return;
        }
        // day is captured here, so the response is paired with the day that was requested even if
        // the selection changes before it arrives.
        final Date day = epgDateList.dates.get(epgDateList.selectedIndex).getDateParamVal();
        currentDate = day;
        // Example: a channel named "News 1" gives epgUrl + "?ch=News%201&date=" followed by the
        // day as yyyy-MM-dd.
        String url = epgUrl + "?ch=" + Uri.encode(currentChannel.getChannelName()) + "&date=" + timeFormat.format(day);
        HttpClient.createCall(url, Headers.of()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on OkHttp's background thread, hence the hand-off to the UI
                // thread below.
                List<Epginfo> programmes = new ArrayList<>();
                try {
                    // Expects {"epg_data": [{"title", "start", "end"}, ...]} with start and end as
                    // HH:mm. A missing field, bad JSON or a bad time stops parsing, and the
                    // entries read before it are kept.
                    JSONArray data = new JSONObject(response.body().string()).getJSONArray("epg_data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        programmes.add(new Epginfo(day, item.getString("title"), item.getString("start"),
                                item.getString("end")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> epgAdapter.setData(programmes));
            }
        });
    }

    /**
     * Both arguments must be in yyyy-MM-dd HH:mm form. For example, 10:00 and 11:30 on the same
     * day give 5400, and text that fails to parse gives 0.
     */
    public static long durationSeconds(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    public String formatTime(int millis) {
        // Example: 3725000 ms is 3725 s, shown as 01:02:05; hours are not wrapped at 24.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public void showEpgProgress(boolean show) {
        progressPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The parts of this device's key: its Android id and the app's package. */
    public static String[] getKeyParts(LivePlayActivity activity) {
        // String.valueOf turns a null Android id into the text "null".
        return new String[]{
                String.valueOf(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)),
                activity.getPackageName()};
    }
}
