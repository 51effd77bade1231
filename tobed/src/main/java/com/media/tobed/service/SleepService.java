/*
 * Runs a foreground service whose background thread polls every 200 ms to decide whether today's
 * bedtime or wake reminder is due, then hands the reminder to MessageTool on the main thread.
 * onCreate starts the watcher thread, posts the ongoing notification through startForeground and
 * starts KeepAliveHelper. onStartCommand makes sure the watcher exists and passes each intent to
 * the helper. onDestroy cancels the notification, asks the watcher to stop and stops the helper.
 * Settings are reread from UserConfigs on every pass, so a changed reminder time or weekday takes
 * effect within one poll.
 */
package com.media.tobed.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.media.tobed.R;
import com.media.tobed.SleepApp;
import com.media.tobed.data.WeekCondition;
import com.media.tobed.service.living.KeepAliveHelper;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.tools.ThreadTool;
import com.media.tobed.tools.UserConfigs;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监听循环服务
 **/
public class SleepService extends Service {

    private static final String watcherThreadName = "WatcherThread";
    /**
     * Reminder times are matched by string equality with the current hour and minute. A due
     * reminder is therefore requested on every pass for the whole matching minute, and MessageTool
     * drops the repeats because their content equals its cached last reminder.
     */
    private static final int pollIntervalMs = 200;
    private KeepAliveHelper keepAlive;
    /**
     * There is one watcher per service instance: startWatcher only creates it while the field is
     * null, and stopWatcher leaves the field set.
     */
    private WatcherThread watcher;
    private boolean serviceRunning;


    /**
     * 获取计算周偏移
     *
     * @return
     */
    private int getWeekPosition() {
        // Maps the calendar weekday to a Monday-first index into the week lists: Sunday (1)
        // becomes 6, Monday (2) becomes 0 and Saturday (7) becomes 5.
        int weekPosition;
        int dayOfWeek = SleepTimeTools.getWeekIndex(new Date()); // 1为周日
        if (dayOfWeek == 1) {
            weekPosition = 6;
        } else {
            weekPosition = dayOfWeek - 2;
        }
        return weekPosition;
    }

    private void startWatcher() {
        // Called from both onCreate and onStartCommand; the null check makes every call after the
        // first a no-op.
        if (watcher == null) {
            watcher = new WatcherThread();
            watcher.start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startWatcher();
        // 8.0及以上需创建通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Same id as MessageTool.CHANNEL_ID. If the getInstance call below is the first use of
            // MessageTool, its constructor deletes this channel and recreates it with low
            // importance.
            String CHANNEL_ONE_ID = "subscribe";
            String CHANNEL_ONE_NAME = getString(R.string.alive_notification);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        Notification notification = MessageTool.getInstance().buildPlayingNotification(this, getString(R.string.app_name));
        // Uses the same id that MessageTool updates and cancels, so later playback refreshes
        // replace this foreground notification instead of adding another.
        startForeground(MessageTool.PLAYING_NOTIFICATION_ID, notification);
        keepAlive = new KeepAliveHelper(this);
        keepAlive.start();
        serviceRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure to cancel is swallowed so the watcher and keep-alive helper are still stopped.
        try {
            MessageTool.getInstance().cancelPlayingNotification(getApplicationContext());
        } catch (Exception e) {
        }
        stopWatcher();
        // Assumes onCreate ran and set keepAlive; neither this call nor onStartCommand checks it
        // for null.
        keepAlive.stop();
        serviceRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startWatcher();
        keepAlive.handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopWatcher() {
        if (watcher != null) {
            watcher.requestStop();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Polling loop controlled by two flags: running pauses it and stopped ends it. lock is used to
     * block while paused and to wake from that wait.
     */
    private class WatcherThread extends Thread {
        private final AtomicBoolean running = new AtomicBoolean(false);
        private final AtomicBoolean stopped = new AtomicBoolean(false);
        private final Object lock = new Object();

        public WatcherThread() {
            setName(watcherThreadName);
            running.set(true);
        }

        /**
         * Sets running before notifying, so a thread woken from lock.wait finds itself running and
         * goes on to the checks.
         */
        public void wakeUp() {
            running.set(true);
            try {
                synchronized (lock) {
                    lock.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void requestStop() {
            // stopped is set before running is cleared, so the next time the loop reaches its
            // pause check it returns instead of waiting. That happens only after the current pass
            // and its sleep finish.
            stopped.set(true);
            pause();
        }

        public void pause() {
            running.set(false);
        }

        @Override
        public void run() {
            while (true) {
                // 暂停时等待唤醒，已停止则退出
                if (!running.get()) {
                    try {
                        // Checked before waiting so a stop request ends the thread rather than
                        // parking it; an interrupt during the wait also ends it.
                        if (stopped.get()) {
                            return;
                        }
                        synchronized (lock) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }

                //开启推送即轮询
                boolean isSleepPush = UserConfigs.isPushOpen(0);
                boolean isFirstOpen = UserConfigs.isFirstOpen();
                if (isSleepPush && !isFirstOpen) {
                    List<WeekCondition> weekConditions = UserConfigs.getSleepWeek();
                    int position = getWeekPosition();
                    // For weekday values 1 to 7, position ranges from 0 to 6, so each week list
                    // needs at least seven entries.
                    if (position >= 0 && weekConditions.get(position).checked) {
                        String currentDate = SleepTimeTools.getHourAndMin(new Date());
                        String bedTimeDate = UserConfigs.getBedReminderTime_24();
                        // While the minute matches, this block runs on every poll and rewrites the
                        // shown-today flag each time; duplicate posts are dropped by MessageTool's
                        // cache.
                        if (currentDate.equals(bedTimeDate)) {
                            String title = SleepApp.appContext.getString(R.string.message_title_time_to_sleep);
                            String content = SleepApp.appContext.getString(R.string.message_title_time_to_sleep_time);
                            // Inserts the bed time into the localized message; the copy to
                            // finalContent gives the lambda an effectively final variable.
                            content = String.format(content, bedTimeDate);
                            String finalContent = content;
                            UserConfigs.setShowBedToady(true);
                            // Notification building and sound playback run on the main thread, not
                            // on the watcher.
                            ThreadTool.runOnMainThread(() -> MessageTool.getInstance().showSleepReminder(SleepService.this, title, finalContent));
                        }
                    }
                }

                boolean isWakePush = UserConfigs.isPushOpen(1);
                if (isWakePush && !isFirstOpen) {
                    List<WeekCondition> weekConditions = UserConfigs.getWakeWeek();
                    int position = getWeekPosition();
                    if (position >= 0 && weekConditions.get(position).checked) {
                        String currentDate = SleepTimeTools.getHourAndMin(new Date());
                        String wakeTimeDate = UserConfigs.getWakeReminderTime_24();
                        if (currentDate.equals(wakeTimeDate)) {
                            String title = SleepApp.appContext.getString(R.string.message_title_time_to_weekup);
                            String content = SleepApp.appContext.getString(R.string.message_title_time_to_weekup_time);
                            content = String.format(content, wakeTimeDate);
                            String finalContent = content;
                            UserConfigs.setShowWakeToady(true);
                            ThreadTool.runOnMainThread(() -> MessageTool.getInstance().showWakeReminder(SleepService.this, title, finalContent));
                        }
                    }
                }
                try {
                    Thread.sleep(pollIntervalMs);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep is only logged; the loop keeps polling.
                    e.printStackTrace();
                }
            }
        }
    }
}
