/*
 * Runs the main screen: a ViewPager with a tab bar, a play control, and a left drawer listing play
 * history. loadData reads the reminder and notification extras, stops pushed playback, starts
 * SleepService except on first open, and calls loadLastPlaying when nothing plays. It then builds
 * the pager, tabs and history list, and onNewIntent repeats the extra handling for later intents.
 * EventBus playing changes and onResume keep the control's state, cover and count in step with
 * PlayerManager. Selecting page 2 asks for calendar permission through CalenderPermDialog, and a
 * grant schedules two reminders.
 */
package com.media.tobed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.media.tobed.R;
import com.media.tobed.adapter.HistoryAdapter;
import com.media.tobed.adapter.MainPagerAdapter;
import com.media.tobed.reminder.AlarmScheduler;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.IActivity;
import com.media.tobed.common.PlayControlView;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.dialog.CalenderPermDialog;
import com.media.tobed.incident.HistoryClick;
import com.media.tobed.incident.PlayerConditionUpdate;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.service.SleepService;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.CommonSleepUtils;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.MediaMgr;
import com.media.tobed.tools.ShowDialogMgr;
import com.media.tobed.tools.ShowToastTools;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.SleepLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends IActivity implements View.OnClickListener, CalenderPermDialog.Callback {

    @BindView(R.id.container_vp)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Play widget, visible only while page 0 is selected; a tap opens the detail page when
     * PlayerManager has media loaded.
     */
    @BindView(R.id.play_music)
    View soundWedgit;
    @BindView(R.id.iconlist_history)
    RecyclerView recyclerView;

    /**
     * Locked closed in loadData, so swiping cannot open it; only openDrawer does.
     */
    @BindView(R.id.main_drawer_layout)
    DrawerLayout mainDrawer;

    private HistoryAdapter historyAdapter;
    private PlayControlView playControl;
    private MainPagerAdapter pagerAdapter;
    /**
     * Time of the last back press that showed the quit toast; it starts at 0.
     */
    private long lastBackPressTime;
    /**
     * Set by showCalendarPermissionDialog and null until a dialog has been shown.
     */
    CalenderPermDialog calendarDialog;

    /**
     * Pages 0, 1 and 2 each get their own status bar color and every other index shares a fourth;
     * the alpha passed to StatusBarUtil is 0.
     */
    private void updateStatusBarColor() {
        int currIndex = viewPager.getCurrentItem();
        if (currIndex == 0) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(
                    getApplicationContext(), R.color.color_1C234A), 0);
        } else if (currIndex == 1) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(
                    getApplicationContext(), R.color.colorPrimary), 0);
        } else if (currIndex == 2) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(
                    getApplicationContext(), R.color.color_001865), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(
                    getApplicationContext(), R.color.color_2B367E), 0);
        }
    }

    private void initHistoryList() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new SleepLinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(PlayerManager.getInstance().getHistoryList());
        // A tapped entry is replayed with its entries, name, icon, background, flags and id.
        // MessageTool is marked playing, three events are posted, and the drawer closes.
        historyAdapter.setOnItemClickListener((parent, view, position) -> {
            MediaInfo mediaInfo = historyAdapter.getItem(position);
            if (mediaInfo == null) {
                return;
            }
            EventKey.event("history_chose");
            PlayerManager.getInstance().playHistory(mediaInfo.getMediaEntities(),mediaInfo.name,mediaInfo.iconDrawableUrl,
                    mediaInfo.bgUrl,mediaInfo.isCustom,mediaInfo.isFavorite,mediaInfo.mediaId);
            MessageTool.getInstance().updatePlayState(true);
            EventBus.getDefault().post(new PlayerConditionUpdate());
            PlayingConditionChange playingDataEvent = new PlayingConditionChange(true);
            playingDataEvent.drawableUrl = mediaInfo.iconDrawableUrl;
            // The event reports playing with the entry's icon as cover, and showCount false tells
            // receivers to hide the count.
            playingDataEvent.showCount = false;
            EventBus.getDefault().post(playingDataEvent);
            HistoryClick event = new HistoryClick(mediaInfo.isCustom,mediaInfo.isFavorite);
            event.mediaId = mediaInfo.mediaId;
            EventBus.getDefault().post(event);
            closeHistoryDrawer();
        });
        recyclerView.setAdapter(historyAdapter);
    }

    /**
     * Unlike the favorite page, also sets the count, using -1 when PlayerManager says no count
     * should be shown.
     */
    private void updatePlayControl() {
        if (PlayerManager.getInstance().isPlaying()) {
            if (playControl != null) {
                playControl.showPlaying();
                playControl.setCover(PlayerManager.getInstance().getCoverUrl());
                if (PlayerManager.getInstance().shouldShowCount()) {
                    playControl.setCount(PlayerManager.getInstance().getMediaCount());
                } else {
                    playControl.setCount(-1);
                }
            }
        }

    }

    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Called on first load and on every new intent.
     */
    private void stopMediaPlayback() {
        MediaMgr.getInstance().stopPlayPush();
    }

    @OnClick(R.id.btn_close_page)
    public void handleOnclick() {
        EventKey.event("history_close");
        closeHistoryDrawer();
    }

    @Override
    public void onBackPressed() {
        // Sticky events are cleared on every press, including one that only shows the toast.
        EventBus.getDefault().removeAllStickyEvents();
        long nowTime = System.currentTimeMillis();
        // The first press always shows the toast because lastBackPressTime starts at 0. A second
        // press within 1500 ms, say 1200 ms later, reaches super. One at 1600 ms shows the toast
        // again and restarts the window.
        if (nowTime - lastBackPressTime > 1500) {
            ShowToastTools.showShortToast(R.string.tip_back_to_quit);
            lastBackPressTime = nowTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel() {
        // Only reached from the dialog created in showCalendarPermissionDialog, so calendarDialog
        // is set here.
        calendarDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        stopMediaPlayback();
        // An extra equal to SLEEP_TYPE adds sleep time, WAKE_TYPE adds wake time, and any other
        // value adds nothing.
        reminderFrom = intent.getIntExtra("key_from_reminder_notification", 0);
        if (reminderFrom == MessageTool.SLEEP_TYPE) {
            MessageTool.getInstance().accumulateSleepTime();
        } else if(reminderFrom == MessageTool.WAKE_TYPE){
            MessageTool.getInstance().accumulateWakeTime();
        }
        // key_from true opens the time chooser, as in loadData.
        openedFromNotification = intent.getBooleanExtra("key_from", false);
        if (openedFromNotification) {
            showTimeChooser();
        }
    }

    @OnClick(R.id.play_music)
    public void onPlayWedgitClick() {
        if (PlayerManager.getInstance().getMediaCount() == 0) {
            ShowToastTools.showShortToast(R.string.toast_no_media_select_first);
            return;
        }
        routeTo(DetailPlayingActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALENDAR_PERMISSION) {
            // The outcome is read from hasCalendarPermission, not from grantResults.
            if (hasCalendarPermission()) {
                // Reminders 0 and 1 are scheduled, and UserConfigs records both as open under the
                // same indices.
                AlarmScheduler.scheduleReminder(this, 0);
                AlarmScheduler.scheduleReminder(this, 1);
                ShowToastTools.showLongToast(R.string.calender_paln_added);
                UserConfigs.setCalenderOpen(true, 0);
                UserConfigs.setCalenderOpen(true, 1);
                // calendarDialog is null if no dialog was ever shown.
                if (calendarDialog != null) {
                    calendarDialog.dismiss();
                }
                pagerAdapter.onCalendarPermGranted();
            } else {
                ShowToastTools.showLongToast(R.string.calender_paln_add_filed);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // As on the favorite page, the current media is applied after the sleep track and
        // overrides its state and cover.
        SleepTrackEntrance sleepTrackEntity = PlayerManager.getInstance().getSleepTrack();
        if (sleepTrackEntity != null) {
            if (sleepTrackEntity.isPlaying) {
                playControl.showPlaying();
            } else {
                playControl.showPaused();
            }
            playControl.setCover(sleepTrackEntity.cover);
        }

        MediaInfo mediaInfo = PlayerManager.getInstance().getCurrentMedia();
        if (mediaInfo != null) {
            if (mediaInfo.isPlaying) {
                playControl.showPlaying();
            } else {
                playControl.showPaused();
            }
            playControl.setCover(mediaInfo.iconDrawableUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingChanged(PlayingConditionChange event) {
        if (event.isPlay()) {
            playControl.showPlaying();
        } else {
            playControl.showPaused();
        }
        playControl.setCover(event.drawableUrl);
        // PlayerManager's isPlaying is read rather than the event's flag, so a pause event always
        // clears the count with -1.
        if (PlayerManager.getInstance().shouldShowCount() && PlayerManager.getInstance().isPlaying()) {
            playControl.setCount(PlayerManager.getInstance().getMediaCount());
        } else {
            playControl.setCount(-1);
        }
    }

    /**
     * Only closes the history drawer.
     */
    public void closeHistoryDrawer() {
        mainDrawer.closeDrawer(Gravity.LEFT);
    }

    public void openDrawer() {
        mainDrawer.openDrawer(Gravity.LEFT);
        // History is reloaded on every opening, so plays made since the last opening appear.
        historyAdapter.setData(PlayerManager.getInstance().getHistoryList());
    }

    /**
     * Returns false without a dialog when permission is already held, and true after showing one;
     * each call creates a new dialog.
     */
    public boolean showCalendarPermissionDialog() {
        if (hasCalendarPermission()) {
            return false;
        }

        calendarDialog = new CalenderPermDialog(MainActivity.this);
        calendarDialog.setCallback(MainActivity.this);
        calendarDialog.show();
        return true;
    }

    @Override
    public void onConfirm() {
        // The grant or denial comes back through onRequestPermissionsResult.
        requestCalendarPermission();
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        openedFromNotification = getIntent().getBooleanExtra("key_from", false);
        if (openedFromNotification) {
            showTimeChooser();
        }
        reminderFrom = getIntent().getIntExtra("key_from_reminder_notification", 0);
        if (reminderFrom == MessageTool.SLEEP_TYPE) {
            MessageTool.getInstance().accumulateSleepTime();
        } else if(reminderFrom == MessageTool.WAKE_TYPE){
            MessageTool.getInstance().accumulateWakeTime();
        }
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Created before setAdapter and the tab loop, which both use it.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        stopMediaPlayback();
        // The service is started on every launch except the first open.
        if (!UserConfigs.isFirstOpen()) {
            CommonSleepUtils.startService(MainActivity.this, new Intent(this, SleepService.class));
        }
        // The pager starts at page 0, and setCurrentItem(0) on an unchanged page fires no
        // onPageSelected, so the first color is set directly here.
        updateStatusBarColor();
        if (!PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().loadLastPlaying();
        }
        setSwipeBackEnable(false);
        // Must exist before updatePlayControl below and before any onPlayingChanged event arrives.
        playControl = new PlayControlView(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                updateStatusBarColor();
                // The dialog is offered each time page 2 is selected while permission is missing.
                if(index == 2){
                      showCalendarPermissionDialog();
                }
                // Runs for every selection except page 1, including a switch between two other
                // pages.
                if(index != 1){
                    pagerAdapter.onPageLeave();
                }
                soundWedgit.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Replaces each tab's default view with the adapter's view for the same index; a null tab
        // is skipped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
        // Keeps up to 4 pages on each side of the current one, so they are not destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        updatePlayControl();
        initHistoryList();
        new ShowDialogMgr().showCommentGuide(MainActivity.this);
    }
}
