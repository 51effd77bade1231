package com.media.tobed.service.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.TobedTestSupport;
import com.media.tobed.activity.LockScreenActivity;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.WeekCondition;
import com.media.tobed.dialog.CalenderSettingDialog;
import com.media.tobed.fragment.ScheduleFragment;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.service.SleepService;
import com.media.tobed.tools.MediaMgr;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.SettingSwitcher;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Schedule page, reminder dialog and calendar events; the service's watcher, the reminder
 * notification and the lock-screen page; play/pause from the playback notification.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private ServiceController<SleepService> service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TobedTestSupport.freshProcess();
        // MessageTool lives as long as the process: give it this test's notification manager
        notifications = (NotificationManager) TobedTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        MessageTool.getInstance().notificationManager = notifications;
        MessageTool.getInstance().clickReceiver = null;
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void calendarEventFollowsTimeWeekdaysAndTheSwitch() {
        shadowOf(TobedTestSupport.app()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        MainActivity main = (MainActivity) TobedTestSupport.startApp(false);
        ScheduleFragment schedule = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScheduleFragment) {
                schedule = (ScheduleFragment) fragment;
            }
        }
        schedule.getView().findViewById(R.id.tv_bed_time).performClick();
        CalenderSettingDialog dialog = (CalenderSettingDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.layout_bed).performClick();
        TobedTestSupport.run(100);
        TimePickerDialog picker = (TimePickerDialog) schedule.getChildFragmentManager().findFragmentByTag("TimePickerDialog");
        assertNotNull(picker);
        dialog.onTimeSet(picker, 23, 15, 0);
        assertEquals("23:15", UserConfigs.getBedReminderTime_24());
        TobedTestSupport.tapRow(dialog.findViewById(R.id.rc_day_list), 0);
        assertFalse(UserConfigs.getSleepWeek().get(0).checked);

        ShadowContentResolver resolver = shadowOf(TobedTestSupport.app().getContentResolver());
        ((SettingSwitcher) dialog.findViewById(R.id.calender_switcher)).performClick();
        assertTrue(UserConfigs.isCalenderOpen(0));
        ContentValues event = inserted(resolver, CalendarContract.Events.CONTENT_URI.toString());
        assertEquals(10001L, (long) event.getAsLong(CalendarContract.Events._ID));
        assertEquals("FREQ=WEEKLY;BYDAY=TU,WE,TH,FR,SA,SU", event.getAsString(CalendarContract.Events.RRULE));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(23, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, start.get(Calendar.MINUTE));
        ContentValues reminder = inserted(resolver, CalendarContract.Reminders.CONTENT_URI.toString());
        assertEquals(10001L, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));

        int deletes = resolver.getDeleteStatements().size();
        ((SettingSwitcher) dialog.findViewById(R.id.calender_switcher)).performClick();
        assertFalse(UserConfigs.isCalenderOpen(0));
        List<ShadowContentResolver.DeleteStatement> after = resolver.getDeleteStatements();
        assertEquals(CalendarContract.Events.CONTENT_URI + "/10001", after.get(after.size() - 1).getUri().toString());
        assertTrue(after.size() > deletes);
    }

    @Test
    public void watcherRemindsAtTheSetTimeOnCheckedDaysAndTheLockScreenStopsTheSound() throws Exception {
        awayFromMinuteEnd();
        UserConfigs.setFirstOpen(false);
        UserConfigs.setPushOpen(false, 1);
        UserConfigs.setBedReminderTime_24(SleepTimeTools.getHourAndMin(new Date()));
        List<WeekCondition> week = UserConfigs.getSleepWeek();
        int today = todayPosition();
        week.get(today).checked = false;
        UserConfigs.setSleepWeek(week);

        service = Robolectric.buildService(SleepService.class).create();
        pollFor(1500);
        assertNull(findReminder());

        week.get(today).checked = true;
        UserConfigs.setSleepWeek(week);
        waitFor(() -> findReminder() != null);
        waitFor(() -> alarmPlayer() != null && alarmPlayer().isPlaying());
        int posted = shadowOf(notifications).size();
        pollFor(600);
        assertEquals("once a day", posted, shadowOf(notifications).size());

        // the reminder's full-screen page: stop silences the alarm and clears the reminder
        PendingIntent fullScreen = shadowOf(notifications).getNotification(MessageTool.SLEEP_NOTIFICATION_ID).fullScreenIntent;
        LockScreenActivity lock = TobedTestSupport.startIntent(shadowOf(fullScreen).getSavedIntent());
        lock.findViewById(R.id.stop).performClick();
        assertFalse(alarmPlayer().isPlaying());
        assertNull(findReminder());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void playbackNotificationPlaysAndPauses() throws Exception {
        TobedTestSupport.startApp(false);
        MediaEntrance sound = PlayerManager.getInstance().getHypnosisItems().get(1).mediaEntity;
        TobedTestSupport.downloaded(sound.soundName);
        PlayerManager.getInstance().playMedia(sound);
        assertTrue(PlayerManager.getInstance().isPlaying());
        service = Robolectric.buildService(SleepService.class).create();

        PendingIntent playPause = PendingIntent.getBroadcast(TobedTestSupport.app(), 1,
                new Intent(MessageTool.ACTION_BUTTON_CLICK), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(playPause);
        playPause.send();
        TobedTestSupport.run(100);
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(TobedTestSupport.app().getString(R.string.app_name), notificationTitle());
        playPause.send();
        TobedTestSupport.run(100);
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals(TobedTestSupport.app().getString(R.string.current_playing_sound), notificationTitle());
    }

    // ---------------------------------------------------------------- helpers

    private String notificationTitle() {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(TobedTestSupport.app());
        android.view.View view = shadowOf(notifications).getNotification(MessageTool.PLAYING_NOTIFICATION_ID)
                .contentView.apply(TobedTestSupport.app(), parent);
        return ((android.widget.TextView) view.findViewById(R.id.title)).getText().toString();
    }

    private android.app.Notification findReminder() {
        return shadowOf(notifications).getNotification(MessageTool.SLEEP_NOTIFICATION_ID);
    }

    /** Monday 0 ... Sunday 6, as the week list is stored. */
    private static int todayPosition() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY;
    }

    /** The reminder matches a whole minute: start well inside one. */
    private static void awayFromMinuteEnd() throws InterruptedException {
        int second = Calendar.getInstance().get(Calendar.SECOND);
        if (second > 50) {
            Thread.sleep((61 - second) * 1000L);
        }
    }

    private static MediaPlayer alarmPlayer() {
        try {
            Field field = MediaMgr.class.getDeclaredField("pushSoundPlayerHappy");
            field.setAccessible(true);
            return (MediaPlayer) field.get(MediaMgr.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ContentValues inserted(ShadowContentResolver resolver, String uri) {
        List<ContentValues> found = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            if (insert.getUri().toString().equals(uri)) {
                found.add(insert.getContentValues());
            }
        }
        assertFalse(uri, found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void pollFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            TobedTestSupport.run(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            pollFor(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
