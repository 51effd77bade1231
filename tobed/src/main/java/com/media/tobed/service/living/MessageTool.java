/*
 * Provides a single notification helper that builds and updates the ongoing playback notification,
 * posts sleep and wake reminders, and keeps per-day counters in UserConfigs.
 * buildPlayingNotification must run before refreshNotification, refreshPlayTime or
 * updatePlayState, since it creates the RemoteViews and Notification they change and repost under
 * PLAYING_NOTIFICATION_ID. The play/pause button and reminder dismissal send ACTION_BUTTON_CLICK
 * broadcasts to NotificationClickReceiver, which toggles playback through PlayerManager or calls
 * MediaMgr to stop the reminder sound. Each reminder is posted once per distinct content per day,
 * using a cache of the last content kept in memory and in UserConfigs.
 */
package com.media.tobed.service.living;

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

import com.media.tobed.R;
import com.media.tobed.SleepApp;
import com.media.tobed.activity.DetailPlayingActivity;
import com.media.tobed.activity.LockScreenActivity;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.data.MediaTimeEntrance;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.tools.MediaMgr;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.tools.UserConfigs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageTool {
    /**
     * Set at construction to one day after that moment and used as the playing notification's
     * timestamp for the singleton's whole life.
     */
    private final long nextDayMillis;

    public static final String CHANNEL_ID = "subscribe";
    public final static String ACTION_BUTTON_CLICK = "com.notification.intent.action.ButtonClick";

    public final static String EXTRA_BUTTON_ID = "ButtonId";
    /**
     * Button ids travel in EXTRA_BUTTON_ID; NotificationClickReceiver ignores any other value,
     * including the default 0.
     */
    public final static int BUTTON_PLAY_PAUSE = 0x1;
    /**
     * Passed to MainActivity as the key_from_reminder_notification extra to tell which reminder
     * opened it.
     */
    public static final int SLEEP_TYPE = 0x3;
    public static final int WAKE_TYPE = 0x4;
    public final static int BUTTON_STOP = 0x5;

    /**
     * Notification slots: the playing one is also SleepService's foreground notification, and the
     * two reminders each have their own slot so both can be shown together.
     */
    public final static int PLAYING_NOTIFICATION_ID = 0x7B;
    public final static int SLEEP_NOTIFICATION_ID = 0x7C;
    public final static int WAKE_NOTIFICATION_ID = 0x7D;

    /**
     * Fetched when the singleton is created, so SleepApp.appContext must be set before the first
     * getInstance call.
     */
    NotificationManager notificationManager = (NotificationManager) SleepApp.appContext.getSystemService(SleepApp.appContext.NOTIFICATION_SERVICE);
    Notification playingNotification;
    RemoteViews notificationViews;
    RemoteViews lockScreenViews;
    MessageTool.NotificationClickReceiver clickReceiver;

    /**
     * Content of the last sleep reminder posted; showSleepReminder skips any reminder equal to it.
     */
    private String sleepTimeCache;

    private String wakeTimeCache;

    @TargetApi(Build.VERSION_CODES.O)  // 创建通道
    private void createChannel(String channelId, String channelName, int importance) {
        // Builds a silent channel (no vibration, lights, badge or sound) and replaces any existing
        // channel with the same id; every failure is swallowed.
        try {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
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

    public static MessageTool getInstance() {
        // The JVM initializes the holder class once, on first access, so the instance and its
        // channel are created on the first call.
        return MessageTool.SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final MessageTool INSTANCE = new MessageTool();
    }

    /**
     * 重置常驻通知栏的点击跳转
     */
    private void refreshContentIntent() {
        // Sends a tap to MainActivity when nothing is loaded in PlayerManager, otherwise to
        // DetailPlayingActivity with key_from set. Callers must make sure playingNotification
        // exists.
        Intent notificationIntent = new Intent(SleepApp.appContext, MainActivity.class);
        if (!isIdle()) {
            notificationIntent = new Intent(SleepApp.appContext, DetailPlayingActivity.class);
            notificationIntent.putExtra("key_from", true);
        }
        // PendingIntent matching ignores extras: the reminders' content intents take their
        // notification ids as request codes, so this one leaves their extras alone.
        PendingIntent pendingIntent = PendingIntent.getActivity(SleepApp.appContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        playingNotification.contentIntent = pendingIntent;
    }

    public void showPlayingNotification(Context context, String content) {
        // Rebuilds the whole notification, with fresh views, intents and title, rather than
        // updating the existing one, then posts it.
        try {
            if (notificationManager == null) {
                return;
            }
            notificationManager.notify(PLAYING_NOTIFICATION_ID, buildPlayingNotification(context, content));
        } catch (Exception e) {

        }
    }

    /**
     * 计算睡眠轨迹
     *
     * @return
     */
    public long computeSleepTime() {
        // Counts tracked days past the start day minus the finished ones. If daysBetween gives 5
        // and 3 are finished, the result is 2, and this branch never returns less than 0. When
        // today is not after the start day, or either string is not a number, the stored
        // unfinished value is returned unchanged.
        String currentDate = SleepTimeTools.date2String(new Date(), SleepTimeTools.getTrackYYmmddFormat());
        String startDate = UserConfigs.getTrackStartDay();
        try {
            int current = Integer.parseInt(currentDate);
            int start = Integer.parseInt(startDate);
            if (current > start) {
                long finish = UserConfigs.getSleepFinishedTime();
                long days = daysBetween(startDate, currentDate) - finish;
                return days < 0L ? 0L : days;
            } else {
                return UserConfigs.getSleepUnFinishedTime();
            }
        } catch (Exception e) {
            return UserConfigs.getSleepUnFinishedTime();
        }
    }

    /**
     * 计算起床持续时间
     *
     * @return
     */
    public long computeWakeTime() {
        // Same calculation as computeSleepTime, using the wake counters.
        String currentDate = SleepTimeTools.date2String(new Date(), SleepTimeTools.getTrackYYmmddFormat());
        String startDate = UserConfigs.getTrackStartDay();
        try {
            int current = Integer.parseInt(currentDate);
            int start = Integer.parseInt(startDate);
            if (current > start) {
                long finish = UserConfigs.getWakeFinishedTime();
                long days = daysBetween(startDate, currentDate) - finish;
                return days < 0L ? 0L : days;
            } else {
                return UserConfigs.getWakeUnFinishedTime();
            }
        } catch (Exception e) {
            return UserConfigs.getWakeUnFinishedTime();
        }
    }

    /**
     * 便捷判断播放状态
     *
     * @return
     */
    public boolean isIdle() {
        // Idle means PlayerManager has no sleep track, media item or sound entrance loaded,
        // whether or not anything is playing.
        SleepTrackEntrance sleepTrackEntrance = PlayerManager.getInstance().getPlayingTrack();
        MediaInfo mediaInfo = PlayerManager.getInstance().getPlayingMedia();
        MediaEntrance soundEntrance = PlayerManager.getInstance().getPlayingEntrance();
        return sleepTrackEntrance == null && mediaInfo == null && soundEntrance == null;
    }

    /**
     * 刷新提醒缓存区
     */
    public void refreshSleepCache() {
        // Loads the last reminder content. On a day different from the stored cache day, it clears
        // the in-memory copy and records today, so the same reminder text can be posted again on a
        // new day.
        String currentDate = SleepTimeTools.date2String(new Date(), SleepTimeTools.getYYmmddFormat());
        String cacheTime = UserConfigs.getCacheDay();
        sleepTimeCache = UserConfigs.getLastSleepTime();
        if (!currentDate.equals(cacheTime)) {
            sleepTimeCache = "";
            UserConfigs.setCacheDay(currentDate);
        }
    }

    /**
     * 刷新提醒缓存区
     */
    public void refreshWakeCache() {
        // Same daily reset as refreshSleepCache, for the wake reminder's cache and day.
        String currentDate = SleepTimeTools.date2String(new Date(), SleepTimeTools.getYYmmddFormat());
        String cacheTime = UserConfigs.getWakeCacheDay();
        wakeTimeCache = UserConfigs.getLastWakeTime();
        if (!currentDate.equals(cacheTime)) {
            wakeTimeCache = "";
            UserConfigs.setWakeCacheDay(currentDate);
        }
    }

    /**
     * 刷新当前声音播放状态
     */
    public void refreshNotification() {
        // Handles the play/pause button. The three loaded items are read before any playback
        // change, so the events below describe what was loaded on entry. notificationViews is used
        // without a check, so buildPlayingNotification must have run.
        SleepTrackEntrance sleepTrackEntrance = PlayerManager.getInstance().getPlayingTrack();
        MediaInfo mediaInfo = PlayerManager.getInstance().getPlayingMedia();
        MediaEntrance soundEntrance = PlayerManager.getInstance().getPlayingEntrance();
        int timeType = UserConfigs.getPlayTimeType();
        // TIME_NOLIMIT shows no text and any other timer type shows as its number; while playing,
        // this is replaced by the formatted timer time.
        String time = timeType == MediaTimeEntrance.TIME.TIME_NOLIMIT ? "" : String.valueOf(timeType);
        notificationViews.setTextViewText(R.id.tv_time, time);
        if (PlayerManager.getInstance().isPlaying()) {
            String timeText = SleepTimeTools.formatTime(PlayerManager.getInstance().getTimerTime());
            notificationViews.setTextViewText(R.id.tv_time, timeText);
            notificationViews.setTextViewText(R.id.title, SleepApp.appContext.getString(R.string.app_name));
            notificationViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_pause);
            PlayerManager.getInstance().togglePlay();
        } else {
            notificationViews.setTextViewText(R.id.title, SleepApp.appContext.getString(R.string.current_playing_sound));
            notificationViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_play);
            List<SleepTrackEntrance> dataList = PlayerManager.getInstance().getTrackList();
            // A null list, or an empty one with nothing loaded to resume, returns before the
            // notification is posted. Index 0 is taken as the default track.
            if (dataList == null || dataList.isEmpty() && isIdle()) {
                return;
            }
            // An empty list only reaches this point when something is loaded, which takes the
            // togglePlay branch. The null default is therefore not dereferenced unless the player
            // state changed since entry.
            SleepTrackEntrance defaultTrack = dataList.isEmpty() ? null : dataList.get(0);
            if (sleepTrackEntrance == null && mediaInfo == null && soundEntrance == null) {
                defaultTrack.isPlaying = true;
                defaultTrack.isSelected = true;
                PlayerManager.getInstance().playTrack(defaultTrack);
            } else {
                PlayerManager.getInstance().togglePlay();
            }
        }
        if (playingNotification != null) {
            refreshContentIntent();
        }
        // Each loaded kind posts its own state event. A sleep track sends its cover and hides the
        // count, while media and sound entrances send the play count with an empty image URL. The
        // playing state is read after the toggle, except for media, which uses its own isPlaying
        // field.
        if (sleepTrackEntrance != null) {
            PlayingConditionChange change = new PlayingConditionChange(PlayerManager.getInstance().isPlaying());
            change.drawableUrl = sleepTrackEntrance.cover;
            change.showCount = false;
            EventBus.getDefault().post(change);
        }
        if (mediaInfo != null) {
            PlayingConditionChange change = new PlayingConditionChange(mediaInfo.isPlaying);
            change.count = PlayerManager.getInstance().getPlayCount();
            change.drawableUrl = "";
            EventBus.getDefault().post(change);
        }
        if (soundEntrance != null) {
            PlayingConditionChange change = new PlayingConditionChange(PlayerManager.getInstance().isPlaying());
            change.count = PlayerManager.getInstance().getPlayCount();
            change.drawableUrl = "";
            EventBus.getDefault().post(change);
        }
        notificationManager.notify(PLAYING_NOTIFICATION_ID, playingNotification);
    }

    /**
     * 同步进度时间到常驻通知栏
     */
    public void refreshPlayTime() {
        // Returns early until buildPlayingNotification has created the views; while playing, the
        // formatted timer time replaces the type text.
        int timeType = UserConfigs.getPlayTimeType();
        String time = timeType == MediaTimeEntrance.TIME.TIME_NOLIMIT ? "" : String.valueOf(timeType);
        if (null == notificationViews) return;
        notificationViews.setTextViewText(R.id.tv_time, time);
        if (PlayerManager.getInstance().isPlaying()) {
            String timeText = SleepTimeTools.formatTime(PlayerManager.getInstance().getTimerTime());
            notificationViews.setTextViewText(R.id.tv_time, timeText);
        } else {
            notificationViews.setTextViewText(R.id.tv_time, time);
        }
        notificationManager.notify(PLAYING_NOTIFICATION_ID, playingNotification);
    }

    private MessageTool() {
        // Runs once through the holder; the channel is created only on Android 8.0 and later,
        // where channels exist.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DATE, 1);
        this.nextDayMillis = mCalendar.getTimeInMillis();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createChannel(CHANNEL_ID, SleepApp.appContext.getString(R.string.alive_notification), NotificationManager.IMPORTANCE_LOW); //创建通道id
        }
    }

    /**
     * 累积醒时
     */
    public void accumulateWakeTime() {
        // Only when today's track date number is greater than the start day, the finished count
        // goes up by one and the unfinished count is recomputed with it. With 5 days elapsed and 2
        // finished, the counts become 3 and 2. Otherwise, or if parsing fails, nothing is written.
        String currentDate = SleepTimeTools.date2String(new Date(), SleepTimeTools.getTrackYYmmddFormat());
        String startDate = UserConfigs.getTrackStartDay();
        try {
            int current = Integer.parseInt(currentDate);
            int start = Integer.parseInt(startDate);
            if (current <= start) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        UserConfigs.setWakeFinishedTime(UserConfigs.getWakeFinishedTime() + 1);
        UserConfigs.setWakeUnFinishedTime(computeWakeTime());
    }

    /**
     * 常驻通知
     *
     * @param context
     * @param content
     * @return
     */
    public Notification buildPlayingNotification(Context context, String content) {
        // Each call replaces notificationViews and playingNotification, so earlier references stop
        // receiving updates.
        notificationViews = new RemoteViews(context.getPackageName(), R.layout.layout_nitification);
        notificationViews.setImageViewResource(R.id.icon, R.drawable.ic_push_permerent);
        notificationViews.setTextViewText(R.id.title, content);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Unlike refreshContentIntent, this intent to DetailPlayingActivity carries no key_from
        // extra; both use request code 0.
        if (!isIdle()) {
            notificationIntent = new Intent(context, DetailPlayingActivity.class);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(content)
                .setWhen(nextDayMillis)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContent(notificationViews)
                .setContentIntent(contentIntent);
        playingNotification = builder.build();
        playingNotification.contentIntent = contentIntent;
        // Assigning rather than OR-ing replaces every flag the builder set with the ongoing flag
        // alone, which keeps the notification from being swiped away.
        playingNotification.flags = NotificationCompat.FLAG_ONGOING_EVENT;
        playingNotification.priority = NotificationCompat.PRIORITY_MAX;
        // The click receiver is registered once per singleton, with the context of the first call.
        if (clickReceiver == null) {
            clickReceiver = new NotificationClickReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MessageTool.ACTION_BUTTON_CLICK);
            context.registerReceiver(clickReceiver, intentFilter);
        }
        notificationViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_pause);
        Intent clickIntent = new Intent(MessageTool.ACTION_BUTTON_CLICK);
        clickIntent.putExtra(MessageTool.EXTRA_BUTTON_ID, MessageTool.BUTTON_PLAY_PAUSE);
        // Request code 1 keeps this broadcast separate from the reminders' stop broadcast, which
        // uses 4 with the same action.
        PendingIntent playIntent = PendingIntent.getBroadcast(context, 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationViews.setOnClickPendingIntent(R.id.play_music, playIntent);
        return playingNotification;
    }

    /**
     * 获取两个日期间的天数
     *
     * @param sDate
     * @param eDate
     * @return
     */
    public long daysBetween(String sDate, String eDate) {
        // Parses both strings as yyyyMMdd in the default time zone and divides the millisecond gap
        // by 86,400,000, truncating toward zero. Strings a day apart give 1, and an end before the
        // start gives a negative count. Unparseable input is logged and gives 0; a null argument
        // throws, which computeSleepTime and computeWakeTime catch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date startDate = null;
        try {
            startDate = simpleDateFormat.parse(sDate);
            Date endDate = simpleDateFormat.parse(eDate);
            long between = (endDate.getTime() - startDate.getTime());//得到两者的毫秒数
            return between / (24 * 60 * 60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 起床提醒
     *
     * @param title
     * @param content
     */
    public void showWakeReminder(Context context, String title, String content) {
        // The content includes the formatted wake time, so repeated polls within the same minute
        // are dropped while a changed time posts a new reminder. The content is cached before
        // posting, so a failed post is not retried.
        refreshWakeCache();
        if (content.equals(wakeTimeCache)) {
            return;
        }
        wakeTimeCache = content;
        UserConfigs.setLastWakeTime(content);
        Notification notification = buildReminderNotification(context, title, content, WAKE_NOTIFICATION_ID, MessageTool.WAKE_TYPE);
        postNotification(notification, WAKE_NOTIFICATION_ID);
        MediaMgr.getInstance().playSound(UserConfigs.getWakeMusicIndex());
    }

    /**
     * 累积睡时
     */
    public void accumulateSleepTime() {
        // Mirrors accumulateWakeTime with the sleep counters.
        String currentDate = SleepTimeTools.date2String(new Date(), SleepTimeTools.getTrackYYmmddFormat());
        String startDate = UserConfigs.getTrackStartDay();
        try {
            int current = Integer.parseInt(currentDate);
            int start = Integer.parseInt(startDate);
            if (current <= start) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        UserConfigs.setSleepFinishedTime(UserConfigs.getSleepFinishedTime() + 1);
        UserConfigs.setSleepUnFinishedTime(computeSleepTime());
    }

    public void updatePlayState(boolean isPlaying) {
        // Does nothing until buildPlayingNotification has run; the content intent is refreshed
        // first so a tap matches the current load state.
        if (notificationViews == null) return;
        if (playingNotification == null) return;
        refreshContentIntent();
        int timeType = UserConfigs.getPlayTimeType();
        String time = timeType == MediaTimeEntrance.TIME.TIME_NOLIMIT ? "" : timeType + "";
        notificationViews.setTextViewText(R.id.tv_time, time);
        if (isPlaying) {
            notificationViews.setTextViewText(R.id.title, SleepApp.appContext.getString(R.string.current_playing_sound));
            notificationViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_play);
        } else {
            notificationViews.setTextViewText(R.id.title, SleepApp.appContext.getString(R.string.app_name));
            notificationViews.setImageViewResource(R.id.play_music, R.drawable.ic_push_pause);
        }
        notificationManager.notify(PLAYING_NOTIFICATION_ID, playingNotification);
    }

    /**
     * 取消常驻通知栏
     *
     * @param context
     */
    public void cancelPlayingNotification(Context context) {
        if (notificationManager != null)
            notificationManager.cancel(PLAYING_NOTIFICATION_ID);
    }


    /**
     * 按id取消通知
     *
     * @param id
     */
    public void cancelNotificationById(int id) {
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }


    /**
     * 睡眠提醒
     */
    public void showSleepReminder(Context context, String title, String content) {
        // Same per-day dedup and stored content as showWakeReminder, using the sleep id, type and
        // sound.
        refreshSleepCache();
        if (content.equals(sleepTimeCache)) {
            return;
        }
        sleepTimeCache = content;
        UserConfigs.setLastSleepTime(content);
        Notification notification = buildReminderNotification(context, title, content, SLEEP_NOTIFICATION_ID, MessageTool.SLEEP_TYPE);
        postNotification(notification, SLEEP_NOTIFICATION_ID);
        MediaMgr.getInstance().playSound(UserConfigs.getSleepMusicIndex());
    }

    private void postNotification(Notification notification, int notificationId) {
        if (notificationManager == null) {
            return;
        }
        try {
            // A failed notify is logged, not thrown, so the caller still plays the reminder sound.
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so refreshFromReceiver can reach the singleton's refreshNotification.
     */
    public class NotificationClickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MessageTool.ACTION_BUTTON_CLICK)) {
                int id = intent.getIntExtra(MessageTool.EXTRA_BUTTON_ID, 0);
                switch (id) {
                    case MessageTool.BUTTON_PLAY_PAUSE:
                        refreshFromReceiver();
                        break;
                    case MessageTool.BUTTON_STOP:
                        MediaMgr.getInstance().stopPlayPush();
                        break;
                }
            }
        }

        private void refreshFromReceiver() {
            MessageTool.this.refreshNotification();
        }
    }

    public Notification buildReminderNotification(Context context, String title, String content, int notificationId, int from) {
        // Stores the views in the field, so it holds the most recent reminder's views.
        RemoteViews lockScreenViews = buildReminderViews(title, content);
        this.lockScreenViews = lockScreenViews;
        // Any id other than SLEEP_NOTIFICATION_ID gets the wake icon.
        if (notificationId == SLEEP_NOTIFICATION_ID) {
            lockScreenViews.setImageViewResource(R.id.iv_app_icon, R.drawable.ic_push_sleep);
        } else {
            lockScreenViews.setImageViewResource(R.id.iv_app_icon, R.drawable.ic_push_wake);
        }
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("key_from_reminder_notification", from);
        // The request code equals the notification id, so sleep and wake reminders keep separate
        // MainActivity intents, each with its own type extra.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent lockIntent = new Intent(context, LockScreenActivity.class);
        lockIntent.putExtra("NOTIFICATION_ID", notificationId);
        // Both reminders share request code 0 for LockScreenActivity, and FLAG_CANCEL_CURRENT
        // cancels the previous intent, so only the newest reminder's full-screen intent stays
        // valid.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, lockIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setFullScreenIntent(contentIntent, true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSound(null)
                .setVibrate(null)
                .setContent(this.lockScreenViews)
                .setContentIntent(notificationPendingIntent);
        Notification notification = builder.build();
        // Replaces the builder's flags with auto-cancel alone, so a tap dismisses the reminder.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = notificationPendingIntent;
        Intent clickIntent = new Intent(MessageTool.ACTION_BUTTON_CLICK);
        clickIntent.putExtra(MessageTool.EXTRA_BUTTON_ID, MessageTool.BUTTON_STOP);
        // Dismissing the reminder sends BUTTON_STOP to NotificationClickReceiver, which calls
        // MediaMgr.stopPlayPush; request code 4 keeps it apart from the play button's broadcast.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 4, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.deleteIntent = deletePendingIntent;
        return notification;
    }

    @NonNull
    public RemoteViews buildReminderViews(String title, String content) {
        // A new RemoteViews is made per reminder, holding the title and the formatted time text.
        RemoteViews lockScreenViews = new RemoteViews(SleepApp.appContext.getPackageName(), R.layout.layout_notification_push);
        setViewText(lockScreenViews, R.id.tv_notification_title, title);
        setViewText(lockScreenViews, R.id.tv_notification_time, content);
        applyTitleColor(lockScreenViews);
        return lockScreenViews;
    }

    private void applyTitleColor(RemoteViews views) {
        int[] themeColors = ThemeColorHelper.getColors(SleepApp.appContext);
        // The helper's result is used only when it holds exactly two colors. The second is the
        // title color, and 0 leaves the layout's default.
        if (themeColors == null || themeColors.length != 2) {
            return;
        }
        int titleColor = themeColors[1];
        if (titleColor != 0) {
            views.setTextColor(R.id.tv_notification_title, titleColor);
        }
    }

    private void setViewText(RemoteViews views, @IdRes int viewId, String text) {
        if (views == null) {
            return;
        }
        views.setTextViewText(viewId, text);
    }
}
