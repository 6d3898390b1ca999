/*
 * Reacts to clicks in the live player's side menu by fixed position, and every click first marks
 * the view and selects the item. Position 5 toggles settings. Position 6 opens a floating player
 * when float windows are enabled. The playback timer resets at position 7, or at 6 when float
 * windows are off. The float path gives the current player, channel and group list to a shared
 * state object, builds an EasyFloat builder on a suitable context, and then either creates the
 * window or requests overlay permission first.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.V6TV.tvbox0.livg.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;

public class LiveMenuClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LivePlayActivity activity;

    public LiveMenuClickListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.markClicked(view);
        // Selection runs before any branch, so every position is highlighted even if nothing else
        // happens for it.
        activity.selectMenuItem(position, false);
        if (position == 5) {
            activity.toggleSettings();
        }
        if (position == 6 && activity.floatWindowEnabled) {
            final FloatPlayerState state = new FloatPlayerState();
            final VideoView videoView = activity.videoView;
            final LiveChannelItem channel = activity.currentChannel;
            // The cast needs channelGroups to be an ArrayList at runtime, or a ClassCastException
            // is thrown.
            final ArrayList<LiveChannelGroup> groups = (ArrayList<LiveChannelGroup>) activity.channelGroups; // 传递直播源数据
            // Read before the float is built, so the callbacks get the player id that was active
            // at click time.
            final int activePlayerId = LivePlayActivity.playerId; // 保存当前激活的播放器ID
            // Dismisses any earlier float with the same tag before a new one is built.
            EasyFloat.dismiss(FloatPlayerState.FLOAT_TAG);
            state.videoView = videoView;
            state.groups = groups;
            state.channel = channel;
            Activity topActivity  = AppUtils.getTopActivity();
            // The top activity's orientation sets setForceLandscape below, to true when it is in
            // portrait.
            boolean isPortrait = topActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            Context appContext = App.instance.getApplicationContext();
            EasyFloat.Builder builder;
            // When the app context is not an Activity, the foreground activity from LifecycleUtils
            // is used, and the app context is the fallback if that reference is null or cleared.
            if (appContext instanceof Activity) {
                builder = new EasyFloat.Builder(appContext);
            } else {
                // 优先使用前台的Activity，没有时使用应用的Context
                WeakReference<Activity> topReference = LifecycleUtils.topActivity;
                Activity foregroundActivity = topReference != null ? topReference.get() : null;
                builder = new EasyFloat.Builder(foregroundActivity != null ? foregroundActivity : appContext);
            }

            // 设置浮窗ID。
            builder.config.setFloatTag(FloatPlayerState.FLOAT_TAG);

            // 设置是否强制根据横竖屏显示对应的横竖屏布局。
            builder.config.setForceLandscape(isPortrait);

            // 设置浮窗显示类型。
            builder.config.setShowPattern(ShowPattern.BACKGROUND);

            // 设置浮窗起始坐标。
            Pair<Integer, Integer> pair = new Pair<>(0, 0);
            // The float starts at coordinates (0, 0).
            builder.config.setLocationPair(pair);
            // 设置各项回调
            FloatCallbacks callbacks = new FloatCallbacks(state,videoView,activePlayerId,topActivity);
            builder.config.setCallbacks(callbacks);
            FloatInvokeView floatInvokeView = new FloatInvokeView(state,videoView,topActivity,channel);
            builder.config.setLayoutId(R.layout.float_app_scale);
            builder.config.setInvokeView(floatInvokeView);
            // 构建浮窗并显示，没有悬浮窗权限时先申请权限
            if (builder.config.getLayoutId() == null && builder.config.getLayoutView() == null) {
                builder.callbackCreateFailed("No layout exception. You need to set up the layout file.");
            } else if (builder.config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
                builder.createFloat();
            } else if (PermissionUtils.checkPermission(builder.activity)) {
                builder.createFloat();
            } else {
                Context builderContext = builder.activity;
                if (builderContext instanceof Activity) {
                    Activity hostActivity = (Activity) builderContext;
                    // The builder goes into a static field so the permission fragment can report
                    // back to it. The fragment is tagged with the host activity's local class
                    // name, and commitAllowingStateLoss lets the commit go through even after the
                    // state is saved.
                    PermissionFragment.onPermissionResult = builder;
                    hostActivity.getFragmentManager().beginTransaction().add(new PermissionFragment(), hostActivity.getLocalClassName())
                            .commitAllowingStateLoss();
                } else {
                    builder.callbackCreateFailed("Context exception. Request Permission need to pass in a activity context.");
                }
            }
        }

        // The reset position shifts down by one when the float item is not in the menu.
        if (position == (activity.floatWindowEnabled ? 7 : 6)) {
            PlaybackTimer.reset();
        }

        if (view instanceof LinearLayout) {
            LinearLayout descriptionLayout = (LinearLayout) view;
            // Assumes the row's first child is a TextView; if it matches a fixed label, an about
            // dialog opens.
            String desValue = ((TextView) descriptionLayout.getChildAt(0)).getText().toString();
            if (StringCipher.decrypt("", "").equals(desValue)) {
                new AboutDialog(activity).show();
            }
        }
    }
}
