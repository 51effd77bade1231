/*
 * Maintains the app's ongoing playback notification and the one-off sleep and wake reminder
 * notifications, all posted through one NotificationManager on a single low-importance channel.
 * buildPermanentNotification has to run first: it stores the RemoteViews and Notification that
 * updateNotification, updatePlayState and refreshContentIntent later edit and re-post under
 * NOTIFICATION_ID. Button taps on that notification come back as ACTION_BUTTON_CLICK broadcasts to
 * the inner receiver, which toggles playback through PlayController, opens the time picker or
 * cancels the notification. Sleep and wake reminders are deduplicated per day against times kept
 * in LocalSettings, and each one also starts a sound through MediaMgr.
 */
package com.zenraro.htsound.service.alive;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.data.MusicTrackEntity;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.ui.activity.ChooseTimeActivity;
import com.zenraro.htsound.ui.activity.FullPlayActivity;
import com.zenraro.htsound.ui.activity.MainActivity;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.MediaMgr;
import com.zenraro.htsound.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 通知栏播放状态栏
 */
public class NotifiUtil {

    /**
     * Fixed once when the singleton is created, so every rebuild of the ongoing notification
     * carries the same timestamp.
     */
    private final long whenMillis;
    /**
     * Extra read by NotificationClickReceiver; its value is one of the BUTTON_ ids below, and a
     * missing extra reads as 0, which matches no button.
     */
    public static final String KEY_BUTTON_ID = "ButtonId";
    /**
     * One action shared by all button broadcasts; they differ only in the KEY_BUTTON_ID extra and
     * the PendingIntent request code.
     */
    public static final String ACTION_BUTTON_CLICK = "com.notification.intent.action.ButtonClick";
    public static final int BUTTON_PLAY_PAUSE = 1;
    public static final int BUTTON_CHOOSE_TIME = 2;
    /**
     * Sent only as the deleteIntent of sleep and wake reminders, not by a button on the ongoing
     * notification.
     */
    public static final int BUTTON_STOP_PUSH = 4;
    public static final int BUTTON_DELETE = 5;

    /**
     * Posting again with this id replaces the ongoing notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 123;
    /**
     * Separate ids keep a sleep reminder, a wake reminder and the ongoing notification from
     * replacing each other.
     */
    private static final int SLEEP_NOTIFICATION_ID = 124;
    private static final int WAKE_NOTIFICATION_ID = 125;
    /**
     * Registered once, on the first buildPermanentNotification call, against that call's context.
     */
    NotificationClickReceiver clickReceiver;
    /**
     * Read from BaseApplication.appContext during construction, so that context must already be
     * set when getInstance is first called.
     */
    NotificationManager notificationManager =
            (NotificationManager) BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * In-memory copies of the last posted reminder times, reloaded from LocalSettings by the
     * check...CacheDay methods on every call.
     */
    private String lastSleepTime;
    private String lastWakeTime;

    /**
     * Deletes any existing channel with this id before creating it, because Android keeps an
     * existing channel's sound, vibration and importance when createNotificationChannel is called
     * again with the same id. The new channel has no sound, vibration, lights or badge. Exceptions
     * are swallowed, so they cannot abort construction of the singleton.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelId, String channelName, int importance) {
        try {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    importance);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            if (notificationManager == null) {
                return;
            }
            notificationManager.deleteNotificationChannel(channelId);
            notificationManager.createNotificationChannel(channel);
        } catch (Exception e) {

        }
    }

    /**
     * The JVM runs the holder's static initialiser once, on first access, so concurrent first
     * calls share one instance.
     */
    public static NotifiUtil getInstance() {
        return NotifiUtilHolder.INSTANCE;
    }

    private static final class NotifiUtilHolder {
        private static final NotifiUtil INSTANCE = new NotifiUtil();
    }


    public static final String CHANNEL_ID = "subscribe";

    private NotifiUtil() {
        //常驻通知的时间设为明天此时
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        whenMillis = calendar.getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(CHANNEL_ID, BaseApplication.appContext.getString(R.string.alive_notification),
                    NotificationManager.IMPORTANCE_LOW);
        }
    }


    /**
     * Reloads the last sleep reminder time, but forgets it in memory when the stored day differs
     * from today, then records today as the new day. The stored time itself stays until
     * showSleepNotification overwrites it. Example: a reminder posted yesterday with curTime T
     * leaves cacheDay at yesterday. Today the comparison fails, lastSleepTime becomes "", and a
     * new call with the same T is posted again.
     */
    public void checkSleepCacheDay() {
        Date date = new Date();
        String todayTime = TimeUtils.date2String(date, TimeUtils.getYYmmddFormat());
        String cacheDay = LocalSettings.getCacheDay();
        this.lastSleepTime = LocalSettings.getLastSleepTime();
        if (!todayTime.equals(cacheDay)) {
            lastSleepTime = "";
            LocalSettings.setCacheDay(todayTime);
        }
    }

    /**
     * Same day rollover as checkSleepCacheDay but on the wake keys, so the two reminders reset
     * independently.
     */
    public void checkWakeCacheDay() {
        Date date = new Date();
        String todayTime = TimeUtils.date2String(date, TimeUtils.getYYmmddFormat());
        String cacheDay = LocalSettings.getWakeCacheDay();
        this.lastWakeTime = LocalSettings.getLastWakeTime();
        if (!todayTime.equals(cacheDay)) {
            lastWakeTime = "";
            LocalSettings.setWakeCacheDay(todayTime);
        }
    }

    /**
     * Handles the play/pause button. It toggles playback and redraws the ongoing notification in
     * the state after the toggle, using the same title and icon pairs as updatePlayState. It reads
     * remoteViews without a null check, so buildPermanentNotification must have run first. When
     * nothing has been chosen yet, it starts the first track of PlayController's list instead of
     * toggling.
     */
    public void updateNotification() {
        // Captured before any toggle, so the events below follow which items were current, while
        // isPlaying is re-read after the toggle.
        MusicTrackEntity currentTrack = PlayController.getInstance().getCurrentTrack();
        MediaCollection currentCollection = PlayController.getInstance().getCurrentCollection();
        MediaEntity currentEntity = PlayController.getInstance().getCurrentEntity();
        //更新时间显示
        int playTimeType = LocalSettings.getPlayTimeType();
        String timeString;
        // -1 means no limit and shows a string resource; any other value is shown as its number,
        // e.g. 30 becomes "30".
        if (playTimeType == -1) {
            timeString = BaseApplication.appContext.getString(R.string.time_no_limit);
        } else {
            timeString = String.valueOf(playTimeType);
        }
        remoteViews.setTextViewText(R.id.tv_time,timeString);
        boolean playing = PlayController.getInstance().isPlaying();
        // Playing now: show the paused look (app name, ic_push_pause), then pause.
        if (playing) {
            remoteViews.setTextViewText(R.id.title, BaseApplication.appContext.getString(R.string.app_name));
            remoteViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_pause);
            PlayController.getInstance().togglePlay();
        } else {
            remoteViews.setTextViewText(R.id.title, BaseApplication.appContext.getString(R.string.current_playing_sound));
            remoteViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_play);

            List<MusicTrackEntity> musicTracks = PlayController.getInstance().getMusicTracks();
            // Without a track list, nothing is redrawn, posted or announced.
            if (musicTracks == null) {
                return;
            }
            MusicTrackEntity musicTrackEntity = musicTracks.get(0);
            //当前三种都没有播放
            if (currentTrack == null && currentCollection == null && currentEntity == null) {
                musicTrackEntity.isPlaying = true;
                musicTrackEntity.isSelected = true;
                PlayController.getInstance().playMusicTrack(musicTrackEntity);
            } else {
                PlayController.getInstance().togglePlay();
            }
        }
        // refreshContentIntent writes into notification, so it is skipped until the ongoing
        // notification exists.
        if (notification != null) {
            refreshContentIntent();
        }
        // Up to three events can be posted, one per non-null current item. The collection event
        // uses the collection's own isPlaying flag; the others use the controller's state after
        // the toggle.
        if (currentTrack != null) {
            //发送播放状态变化事件
            PlayingStatusChange playingStatusChange = new PlayingStatusChange(PlayController.getInstance().isPlaying());
            playingStatusChange.drawableUrl = currentTrack.imageResourceEntryName;
            playingStatusChange.showCount = false;
            EventBus.getDefault().post(playingStatusChange);
        }
        if (currentCollection != null) {
            PlayingStatusChange playingStatusChange = new PlayingStatusChange(currentCollection.isPlaying);
            playingStatusChange.count = PlayController.getInstance().getSelectedCount();
            playingStatusChange.drawableUrl = "";
            EventBus.getDefault().post(playingStatusChange);
        }

        if (currentEntity != null) {
            PlayingStatusChange playingStatusChange = new PlayingStatusChange(PlayController.getInstance().isPlaying());
            playingStatusChange.count = PlayController.getInstance().getSelectedCount();
            playingStatusChange.drawableUrl = "";
            EventBus.getDefault().post(playingStatusChange);
        }
        notificationManager.notify(NotifiUtil.NOTIFICATION_ID, notification);
    }

    /**
     * Sends taps on the notification body to MainActivity when nothing is current, otherwise to
     * FullPlayActivity with key_from=true. FLAG_UPDATE_CURRENT replaces the extras of a matching
     * existing PendingIntent rather than keeping stale ones.
     */
    private void refreshContentIntent() {
        Intent intent = new Intent(BaseApplication.appContext, MainActivity.class);
        if (!isNothingPlaying()) {
            intent = new Intent(BaseApplication.appContext, FullPlayActivity.class);
            intent.putExtra("key_from", true);
        }
        notification.contentIntent = PendingIntent.getActivity(BaseApplication.appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds a fresh ongoing notification and posts it under NOTIFICATION_ID; any exception is
     * swallowed.
     */
    public void showPermanentNotification(Context context, String title) {
        try {
            if (notificationManager == null) {
                return;
            }
            notificationManager.notify(NOTIFICATION_ID, buildPermanentNotification(context, title));
        } catch (Exception e) {

        }
    }

    /**
     * Posts the wake reminder and plays the chosen wake sound at most once per curTime per day. A
     * repeat of the same curTime on the same day returns before anything is shown or played.
     */
    public void showWakeNotification(Context context,String wakeTitle, String curTime) {
        checkWakeCacheDay();
        if (curTime.equals(lastWakeTime)) {
            return;
        }
        // Written to LocalSettings because checkWakeCacheDay reloads lastWakeTime from there on
        // every call.
        lastWakeTime = curTime;
        LocalSettings.setLastWakeTime(lastWakeTime);
        Notification alarmNotification = buildAlarmNotification(context,wakeTitle, curTime, WAKE_NOTIFICATION_ID);
        postNotification(alarmNotification, WAKE_NOTIFICATION_ID);

        int wakeMusicIndex = LocalSettings.getWakeMusicIndex();
        MediaMgr.getInstance().playSound(wakeMusicIndex);
    }


    /**
     * Ongoing notification and its views; both are replaced on each buildPermanentNotification and
     * edited in place by the update methods.
     */
    Notification notification;

    RemoteViews remoteViews;

    /**
     * Creates new RemoteViews and a new Notification, stores them in the fields, and wires the
     * delete, play/pause and clock buttons to ACTION_BUTTON_CLICK broadcasts.
     */
    public Notification buildPermanentNotification(Context context,String title) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_nitification);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_push_permerent);
        remoteViews.setTextViewText(R.id.title, title);
        Intent intent = new Intent(context, MainActivity.class);
        Intent fullPlayIntent = new Intent(context, FullPlayActivity.class);
        fullPlayIntent.putExtra("key_from", true);
        // Body tap target chosen by the same rule as refreshContentIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, isNothingPlaying() ? intent : fullPlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setWhen(whenMillis)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContent(remoteViews)
                .setContentIntent(contentIntent);

        notification = builder.build();
        notification.contentIntent = contentIntent;
        // This assignment replaces every flag the builder set, leaving only FLAG_ONGOING_EVENT so
        // the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.priority = Notification.PRIORITY_MAX;

        // The null check stops repeated builds from registering several receivers, each of which
        // would handle every click.
        if (clickReceiver == null) {
            clickReceiver = new NotificationClickReceiver();
            IntentFilter intentFilter = new IntentFilter();
            //注册通知按钮点击广播
            intentFilter.addAction(ACTION_BUTTON_CLICK);
            context.registerReceiver(clickReceiver, intentFilter);
        }

        // Starting icon; updatePlayState and updateNotification change it later.
        remoteViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_pause);


        // Each button uses its own request code (1, 2, 5). PendingIntent matching ignores extras,
        // so with one shared code all three buttons would resolve to one PendingIntent, and
        // FLAG_UPDATE_CURRENT would leave only the last button id.
        Intent playPauseAction = new Intent(ACTION_BUTTON_CLICK);
        playPauseAction.putExtra(KEY_BUTTON_ID, BUTTON_PLAY_PAUSE);
        PendingIntent playPausePending = PendingIntent.getBroadcast(context, 1, playPauseAction, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent chooseTimeAction = new Intent(ACTION_BUTTON_CLICK);
        chooseTimeAction.putExtra(KEY_BUTTON_ID, BUTTON_CHOOSE_TIME);
        PendingIntent chooseTimePending = PendingIntent.getBroadcast(context, 2, chooseTimeAction, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent deleteAction = new Intent(ACTION_BUTTON_CLICK);
        deleteAction.putExtra(KEY_BUTTON_ID, BUTTON_DELETE);
        PendingIntent deletePending = PendingIntent.getBroadcast(context, 5, deleteAction, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.ic_delete_notification, deletePending);

        remoteViews.setOnClickPendingIntent(R.id.play_music, playPausePending);

        remoteViews.setOnClickPendingIntent(R.id.clock, chooseTimePending);

        return notification;

    }

    /**
     * True only when track, collection and entity are all null in PlayController.
     */
    public boolean isNothingPlaying() {
        MusicTrackEntity currentTrack = PlayController.getInstance().getCurrentTrack();
        MediaCollection currentCollection = PlayController.getInstance().getCurrentCollection();
        MediaEntity currentEntity = PlayController.getInstance().getCurrentEntity();
        return currentTrack == null && currentCollection == null && currentEntity == null;
    }

    /**
     * Redraws the ongoing notification after a playback change made elsewhere, without touching
     * playback. It does nothing until buildPermanentNotification has stored both fields. For
     * playTimeType -1 the clock shows the no-limit icon with empty text; otherwise it shows the
     * empty clock icon with the number.
     */
    public void updatePlayState(boolean playState) {
        if (remoteViews == null) {
            return;
        }
        if (notification == null) {
            return;
        }

        refreshContentIntent();

        int playTimeType = LocalSettings.getPlayTimeType();
        if (playTimeType == -1) {
            remoteViews.setImageViewResource(R.id.clock, R.drawable.ic_push_nolimt_clock);
            remoteViews.setTextViewText(R.id.tv_time, "");
        } else {
            remoteViews.setImageViewResource(R.id.clock, R.drawable.ic_push_empty_clock);
            remoteViews.setTextViewText(R.id.tv_time, String.valueOf(playTimeType));
        }

        // true gives the playing look (current_playing_sound, ic_push_play); false gives the app
        // name with ic_push_pause.
        if (playState) {
            remoteViews.setTextViewText(R.id.title, BaseApplication.appContext.getString(R.string.current_playing_sound));
            remoteViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_play);
        } else {
            remoteViews.setTextViewText(R.id.title, BaseApplication.appContext.getString(R.string.app_name));
            remoteViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_pause);
        }
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * Only removes the notification from the status bar; the stored notification, views and
     * receiver stay for later updates.
     */
    public void cancelPermanentNotification(Context context) {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }

    }

    /**
     * Same once-per-curTime-per-day rule as showWakeNotification, using the sleep keys and id.
     */
    public void showSleepNotification(Context context, String sleepTitle, String curTime) {
        checkSleepCacheDay();
        if (curTime.equals(lastSleepTime)) {
            return;
        }
        lastSleepTime = curTime;
        LocalSettings.setLastSleepTime(lastSleepTime);
        Notification alarmNotification = buildAlarmNotification(context, sleepTitle, curTime, SLEEP_NOTIFICATION_ID);
        postNotification(alarmNotification, SLEEP_NOTIFICATION_ID);

        int sleepMusicIndex = LocalSettings.getSleepMusicIndex();
        MediaMgr.getInstance().playSound(sleepMusicIndex);
    }

    /**
     * Exceptions from notify are printed, not thrown, so the reminder sound still plays after a
     * failed post.
     */
    private void postNotification(Notification notification, int notifyId) {
        if (notificationManager == null) {
            return;
        }
        try {
            notificationManager.notify(notifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class so it can read the enclosing singleton's notification field and call its
     * methods.
     */
    public class NotificationClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //由通知点击广播
            if (action.equals(ACTION_BUTTON_CLICK)) {
                // Unknown ids, including the default 0, fall through every branch and are ignored.
                int buttonId = intent.getIntExtra(KEY_BUTTON_ID, 0);
                if (buttonId == BUTTON_PLAY_PAUSE) {
                    refreshNotification();
                } else if (buttonId == BUTTON_CHOOSE_TIME) {
                    openChooseTime(context);
                } else if (buttonId == BUTTON_STOP_PUSH) {
                    MediaMgr.getInstance().stopPlayPush();
                } else if (buttonId == BUTTON_DELETE) {
                    // Cancels only once the ongoing notification has been built.
                    if (notification != null) {
                        cancelPermanentNotification(context);
                    }
                }
            }
        }

        private void openChooseTime(Context context) {
            Intent intent = new Intent(context, ChooseTimeActivity.class);
            // Needed because the receiver's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_from", true);
            context.startActivity(intent);
        }

        private void refreshNotification() {
            updateNotification();
        }
    }

    /**
     * Builds a sleep or wake reminder: SLEEP_NOTIFICATION_ID picks the sleep icon, and any other
     * id picks the wake icon. Tapping it opens MainActivity and auto-cancels it. Dismissing it
     * broadcasts BUTTON_STOP_PUSH with request code 4, separate from the ongoing notification's
     * button codes.
     */
    public Notification buildAlarmNotification(Context context,String title,String curTime,int notifyId) {
        RemoteViews contentView = buildPushViews(title, curTime);
        if (notifyId == SLEEP_NOTIFICATION_ID) {
            contentView.setImageViewResource(R.id.iv_app_icon, R.drawable.ic_push_sleep);
        } else {
            contentView.setImageViewResource(R.id.iv_app_icon, R.drawable.ic_push_wake);
        }


        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSound(null)
                .setVibrate(null)
                .setContent(contentView)
                .setContentIntent(contentIntent);
        Notification notification = builder.build();
        // Replaces the builder's flags, leaving only FLAG_AUTO_CANCEL.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = contentIntent;
        Intent action = new Intent(ACTION_BUTTON_CLICK);
        action.putExtra(KEY_BUTTON_ID, BUTTON_STOP_PUSH);
        notification.deleteIntent = PendingIntent.getBroadcast(context, 4, action, PendingIntent.FLAG_UPDATE_CURRENT);
        return notification;
    }


    /**
     * Fills the title and time in the reminder layout, then tints the title with the system's
     * default title colour when one can be found.
     */
    @NonNull
    public RemoteViews buildPushViews(String title, String time) {
        RemoteViews remoteViews = new RemoteViews(BaseApplication.appContext.getPackageName(),
                R.layout.layout_notification_push);
        setViewText(remoteViews, R.id.tv_notification_title, title);
        setViewText(remoteViews, R.id.tv_notification_time, time);
        applyTextColor(remoteViews);
        return remoteViews;
    }

    /**
     * Uses only index 1 (title) of NotificationTool's result. A null result, a length other than
     * 2, or 0 (no title view matched) leaves the layout's own colour.
     */
    private void applyTextColor(RemoteViews remoteViews) {
        int[] textColors = NotificationTool.getTextColors(BaseApplication.appContext);
        if (textColors == null || textColors.length != 2) {
            return;
        }
        int titleColor = textColors[1];
        if (titleColor == 0) {
            return;
        }
        remoteViews.setTextColor(R.id.tv_notification_title, titleColor);
    }

    private void setViewText(RemoteViews remoteViews, @IdRes int resId, String text) {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setTextViewText(resId, text);
    }

}
