/*
 * Handles focus and clicks on the program-guide list of the live player activity, reading and
 * changing that activity's public fields directly. Selecting an item only restarts the five-second
 * timer that hides the controls. Clicking an item compares the program's start and end times with
 * the current clock. A program that has not started is ignored, and one that is airing sends the
 * channel back to live play. A finished program is replayed when the channel URL contains a given
 * text: the listener builds a time-range URL, starts playback and sets up the replay progress bar.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EpgItemListener implements TvRecyclerView.OnItemListener {
    /**
     * Set once by the constructor; every callback reads the activity's handler, player, guide
     * adapter and views through it.
     */
    public final LivePlayActivity activity;
    public EpgItemListener(LivePlayActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        // 无需处理
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        // 重新开始计时
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
        // Removing the pending hide before posting keeps only one queued, so each move through the
        // list pushes the hide back by another 5000 ms.
        activity.handler.postDelayed(activity.hideControlsRunnable, 5000);
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // The date the guide shows is today when no entry in the date list is selected (index
        // below zero), otherwise the selected entry's date value.
        Date baseDate = activity.epgDateList.selectedIndex < 0
                ? new Date()
                : activity.epgDateList.dates.get(activity.epgDateList.selectedIndex).getDateParamVal();
        SimpleDateFormat timeZoneFormat = new SimpleDateFormat(StringCipher.decrypt("", ""));
        timeZoneFormat.setTimeZone(TimeZone.getTimeZone(StringCipher.decrypt("", "")));
        // A null item ends the click with nothing changed.
        Epginfo epg = activity.epgAdapter.getItem(position);
        if (epg  == null) return;
        String dateStr = timeZoneFormat.format(baseDate);
        // The replay range ends are the formatted base date, then the program's original time with
        // some text removed, then a suffix; only the replay branch uses them.
        String startTime = new StringBuilder(dateStr).append(epg.originStart.replace(StringCipher.decrypt("", ""), "")).append(StringCipher.decrypt("", "")).toString();
        String endTime = new StringBuilder(dateStr).append(epg.originEnd.replace(StringCipher.decrypt("", ""), "")).append(StringCipher.decrypt("", "")).toString();
        Date currentTime = new Date();
        // 此节目还未播出
        if (currentTime.compareTo(epg.startdateTime) < 0) return;
        // 这个节目正在正在播出,回看到直播
        if (currentTime.compareTo(epg.startdateTime) >= 0 && currentTime.compareTo(epg.enddateTime) <= 0) {
            // Airing program, with both bounds inclusive (a 20:00–21:00 item clicked at 20:30
            // lands here): the player is released, the channel plays live again, and passing -1
            // clears the guide's replay highlight.
            activity.videoView.release();
            activity.isReplay = false;
            activity.playController.setChannel(activity.currentChannel);
            activity.epgAdapter.updateEpg(-1, false, activity.timeFormat.format(baseDate));
            return;
        }
        // Only finished programs reach this point, because the other cases returned above; if the
        // URL lacks the searched text, the click does nothing.
        final String url = activity.currentChannel.getUrl();
        if (currentTime.compareTo(epg.startdateTime) >= 0 && url.contains(StringCipher.decrypt("", ""))) {
            activity.handler.removeCallbacks(activity.hideControlsRunnable);
            // The controls hide after 100 ms here instead of five seconds.
            activity.handler.postDelayed(activity.hideControlsRunnable,100);
            activity.videoView.release();
            // 此节目已经播出完毕了，采用回看
            LivePlayActivity.epgTimeRange = startTime + StringCipher.decrypt("", "") + endTime;
            activity.isReplay = true;
            String replayUrl = url;
            if (url.contains(StringCipher.decrypt("", ""))) {
                // If the searched text is absent or at index 0, the URL after replacement gets a
                // separator and the range appended. If the text appears later, the range is put in
                // place of each match.
                if (url.indexOf(StringCipher.decrypt("", "")) <= 0) {
                    replayUrl = new StringBuilder(url.replaceAll(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))).append(StringCipher.decrypt("", "")).append(LivePlayActivity.epgTimeRange).toString();
                } else if (url.indexOf(StringCipher.decrypt("", "")) > 0) {
                    replayUrl = url.replaceAll(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + LivePlayActivity.epgTimeRange);
                } else {
                    replayUrl = new StringBuilder(url).append(StringCipher.decrypt("", "")).append(LivePlayActivity.epgTimeRange).toString();
                }
            }
            PlayRequest request = new PlayRequest(replayUrl);
            activity.playController.play(request);
            // Marks the clicked row as replaying, then selects it and scrolls to it in a posted
            // task so the list has laid out first.
            activity.epgAdapter.updateEpg(position, true, activity.timeFormat.format(baseDate));
            activity.epgListView.setSelectedPosition(position);
            activity.epgListView.post(new Runnable() {
                @Override
                public void run() {
                // 设置新计划的Item位置
                   activity.epgListView.smoothScrollToPosition(position);
                }
            });
            // The duration uses the activity's currentDate and the item's display times, not the
            // base date above; if durationSeconds returns 3600, the bar maximum becomes 3,600,000
            // ms.
            String startDateTime = activity.timeFormat.format(activity.currentDate) + " " + epg.start + StringCipher.decrypt("", "");
            String endDateTime = activity.timeFormat.format(activity.currentDate) + " " + epg.end + StringCipher.decrypt("", "");
            LivePlayActivity.epgDurationSeconds = (int) LivePlayActivity.durationSeconds(startDateTime, endDateTime);
            activity.progressBar.setMax(LivePlayActivity.epgDurationSeconds*1000);
            // Progress and the start label both come from the player position in milliseconds,
            // read right after the new request.
            activity.progressBar.setProgress((int) activity.videoView.getCurrentPosition());
            activity.startTimeView.setText(activity.formatTime((int) activity.videoView.getCurrentPosition()));
            activity.endTimeView.setText(activity.formatTime(LivePlayActivity.epgDurationSeconds*1000));
            activity.showEpgProgress(true);
        }

    }
}
