/*
 * Runs a started service that keeps itself in the foreground and polls every 200 ms for sleep and
 * wake reminder times. onCreate starts one WatcherThread and an AliveMonitor, and onStartCommand
 * forwards each start intent to the monitor. onDestroy cancels the permanent notification and
 * stops both. On each pass the watcher reads the settings. When the adjusted weekday is enabled
 * and the current hour-and-minute string equals the stored time, it posts a notification on the
 * main thread.
 */
package com.zenraro.htsound.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.data.WeekStatus;
import com.zenraro.htsound.service.alive.AliveMonitor;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.utils.AsyncTool;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.TimeUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DaemonService extends Service {


    private WatcherThread watcherThread;
    private static final String watcherThreadName = "WatcherThread";
    /**
     * Pause between polling passes. During a matching minute, each of roughly 300 passes (60000 /
     * 200) posts the notification again, because nothing records one already shown.
     */
    private static final int sleepIntervalMillis = 200;

    /**
     * Set true once onCreate finishes setup and false in onDestroy.
     */
    private boolean running;
    private AliveMonitor aliveMonitor;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startWatcher();
        // Android O and later need a channel before a notification can be shown. startForeground
        // then keeps the service running with the permanent notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("subscribe",
                    getString(R.string.alive_notification),
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            startForeground(NotifiUtil.NOTIFICATION_ID,
                    NotifiUtil.getInstance().buildPermanentNotification(this, getString(R.string.app_name)));
        }
        // Created after the watcher. onStartCommand uses this field, and Android calls onCreate
        // before any onStartCommand.
        aliveMonitor = new AliveMonitor(this);
        aliveMonitor.start();
        running = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure while cancelling is swallowed, so the watcher and monitor are still stopped.
        try {
            NotifiUtil.getInstance().cancelPermanentNotification(getApplicationContext());
        } catch (Exception e) {

        }
        stopWatcher();
        aliveMonitor.stop();
        running = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startWatcher does nothing while a thread exists, so repeated starts reuse one watcher.
        startWatcher();
        aliveMonitor.onIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startWatcher() {
        if (watcherThread == null) {
            watcherThread = new WatcherThread();
            watcherThread.start();
        }
    }

    private void stopWatcher() {
        if (watcherThread != null) {
            watcherThread.requestStop();
        }
    }

    private int getAdjustedWeekIndex() {
        int weekIndex = TimeUtils.getWeekIndex(new Date());
        // Shifts the TimeUtils index into 0..6: 1 maps to 6, 2 maps to 0 and 7 maps to 5. Results
        // below 0 are skipped by the callers' check.
        if (weekIndex == 1) {
            return 6;
        } else {
            return weekIndex - 2;
        }
    }

    private class WatcherThread extends Thread {

        /**
         * active starts true in the constructor, so the first pass runs without waiting. stopped
         * only ever goes from false to true.
         */
        private final AtomicBoolean active = new AtomicBoolean(false);
        private final AtomicBoolean stopped = new AtomicBoolean(false);
        /**
         * Monitor object that run() waits on while paused and that wake() notifies.
         */
        private final Object lock = new Object();

        public WatcherThread() {
            setName(watcherThreadName);
            active.set(true);
        }

        public void wake() {
            this.active.set(true);

            try {
                synchronized (lock) {
                    lock.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Clearing active makes the next pass see the stop flag and leave the loop. A pass that is
         * already sleeping finishes its 200 ms first.
         */
        public void requestStop() {
            this.stopped.set(true);
            pause();
        }

        public void pause() {
            this.active.set(false);
        }

        @Override
        public void run() {
            for (; ; ) {
                if (!active.get()) {
                    try {
                        // Paused but not stopped: block until wake(). After the wait returns, the
                        // body runs at once without re-checking active.
                        if (!stopped.get()) {
                            synchronized (lock) {
                                lock.wait();
                            }
                        } else {
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt while waiting ends the thread, unlike an interrupt during
                        // the sleep below.
                        break;
                    }
                }
                // 查看当前时间
                // 如果 星期几匹配，
                // 如果当前的时间和设定的时间匹配
                boolean sleepPushOpen = LocalSettings.isPushOpen(0);
                // Read once per pass and reused by the wake check as well.
                boolean isFirstOpen = LocalSettings.isFirstOpen();
                if (sleepPushOpen && !isFirstOpen) {
                    List<WeekStatus> sleepWeek = LocalSettings.getSleepWeek();
                    int currentWeekIndex = getAdjustedWeekIndex(); // 0~6
                    // The week list must hold entries for indices 0 to 6; a shorter list throws
                    // from get and ends the thread.
                    if (currentWeekIndex >= 0 && sleepWeek.get(currentWeekIndex).checked) {
                        String currentTime = TimeUtils.getHourAndMin(new Date());
                        String sleepReminderTime = LocalSettings.getBedReminderTime();
                        // Both sides are strings, so the stored time must use the same format as
                        // TimeUtils.getHourAndMin to match.
                        if (currentTime.equals(sleepReminderTime)) {
                            String notificationTitle = BaseApplication.appContext.getString(R.string.notification_title_time_to_sleep);
                            String notificationContent = String.format(BaseApplication.appContext.getString(R.string.notification_title_time_to_sleep_time), sleepReminderTime);
                            // Title and content are fixed before posting, and the notification is
                            // shown on the main thread.
                            AsyncTool.runOnMainThread(() -> NotifiUtil.getInstance().showSleepNotification(DaemonService.this, notificationTitle, notificationContent));
                        }
                    }
                }

                boolean wakePushOpen = LocalSettings.isPushOpen(1);
                if (wakePushOpen && !isFirstOpen) {
                    List<WeekStatus> wakeWeek = LocalSettings.getWakeWeek();
                    int currentWeekIndex = getAdjustedWeekIndex(); // 0~6
                    if (currentWeekIndex >= 0 && wakeWeek.get(currentWeekIndex).checked) {
                        String currentTime = TimeUtils.getHourAndMin(new Date());
                        String wakeReminderTime = LocalSettings.getWaterReminderTime();
                        if (currentTime.equals(wakeReminderTime)) {
                            String notificationTitle = BaseApplication.appContext.getString(R.string.notification_title_time_to_weekup);
                            String notificationContent = String.format(BaseApplication.appContext.getString(R.string.notification_title_time_to_weekup_time), wakeReminderTime);
                            AsyncTool.runOnMainThread(() -> NotifiUtil.getInstance().showWakeNotification(DaemonService.this, notificationTitle, notificationContent));
                        }
                    }
                }
                try {
                    Thread.sleep(sleepIntervalMillis);
                } catch (InterruptedException e) {
                    // An interrupted sleep is logged and the loop continues.
                    e.printStackTrace();
                }
            }
        }
    }


}
