/*
 * Drives the app's schedule page, reminder watcher and playback notification under Robolectric.
 * Results are checked in the values UserConfigs reads back, in an in-memory calendar provider, in
 * the shadow notification manager and in MediaMgr's private alarm player. Every test starts with
 * freshProcess and then points the MessageTool singleton at this test's notification manager, so
 * every notification lands where the assertions look. A test that creates SleepService keeps its
 * controller so tearDown can destroy it. The reminder test mixes looper runs with real sleeps
 * because the watcher compares the wall-clock minute.
 */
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
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.CalendarContract;

import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.TobedTestSupport;
import com.media.tobed.activity.LockScreenActivity;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.WeekCondition;
import com.media.tobed.dialog.CalenderSettingDialog;
import com.media.tobed.fragment.HypnosisFragment;
import com.media.tobed.fragment.UserDefineCustFragment;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Schedule page, reminder dialog and calendar events; the service's watcher, the reminder
 * notification and the lock-screen page; play/pause from the playback notification.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Stays null in tests that never create the service; JUnit builds a new instance per test, so
     * a controller never carries over.
     */
    private ServiceController<SleepService> service;
    /**
     * Every notification assertion reads this manager's shadow, including notificationText and
     * findReminder.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // Must come first: the notification manager below is taken from TobedTestSupport.app(),
        // which this call sets up.
        TobedTestSupport.freshProcess();
        // MessageTool lives as long as the process: give it this test's notification manager
        notifications = (NotificationManager) TobedTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        MessageTool.getInstance().notificationManager = notifications;
        // Drops a receiver an earlier test in the same process may have left on the singleton.
        MessageTool.getInstance().clickReceiver = null;
    }

    @After
    public void tearDown() {
        // Only tests that built the service set the field; the others skip the destroy.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void calendarEventFollowsTimeWeekdaysAndTheSwitch() {
        // Granted before the page opens, so the dialog's calendar reads and writes reach the
        // provider below.
        shadowOf(TobedTestSupport.app()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        // Registered under CalendarContract.AUTHORITY, the provider takes the app's calendar
        // calls, and the test reads its lists directly.
        CalendarStandIn calendar = Robolectric.buildContentProvider(CalendarStandIn.class)
                .create(CalendarContract.AUTHORITY).get();
        MainActivity main = (MainActivity) TobedTestSupport.startApp(false);
        ScheduleFragment schedule = TobedTestSupport.page(main, ScheduleFragment.class);
        schedule.getView().findViewById(R.id.tv_bed_time).performClick();
        // Lets the dialog show before getLatestDialog fetches it.
        TobedTestSupport.run(100);
        CalenderSettingDialog dialog = (CalenderSettingDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.layout_bed).performClick();
        TobedTestSupport.run(100);
        // The picker is shown on the schedule fragment's child manager; the test calls onTimeSet
        // itself and does not drive the picker's own UI.
        TimePickerDialog picker = (TimePickerDialog) schedule.getChildFragmentManager().findFragmentByTag("TimePickerDialog");
        assertNotNull(picker);
        // Hour 23 and minute 15 must be stored as the 24-hour string "23:15".
        dialog.onTimeSet(picker, 23, 15, 0);
        assertEquals("23:15", UserConfigs.getBedReminderTime_24());
        // Row 0 is Monday in todayPosition's mapping. Unchecking it leaves six days, which is why
        // the RRULE below starts at TU.
        TobedTestSupport.tapRow(dialog.findViewById(R.id.rc_day_list), 0);
        assertFalse(UserConfigs.getSleepWeek().get(0).checked);

        ((SettingSwitcher) dialog.findViewById(R.id.calender_switcher)).performClick();
        // Turning the switch on inserts one event carrying the set time and the checked days, plus
        // a reminder linked to it by EVENT_ID.
        assertTrue(UserConfigs.isCalenderOpen(0));
        assertEquals(1, calendar.events.size());
        ContentValues event = calendar.events.get(0);
        assertEquals(10001L, (long) event.getAsLong(CalendarContract.Events._ID));
        assertEquals("FREQ=WEEKLY;BYDAY=TU,WE,TH,FR,SA,SU", event.getAsString(CalendarContract.Events.RRULE));
        // DTSTART is epoch millis; read back in the default time zone, it must give 23:15.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(23, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, start.get(Calendar.MINUTE));
        assertEquals(10001L, (long) calendar.reminders.get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));

        ((SettingSwitcher) dialog.findViewById(R.id.calender_switcher)).performClick();
        // Turning the switch off must delete both rows: the event by the id in its URI, the
        // reminder by the EVENT_ID passed in args.
        assertFalse(UserConfigs.isCalenderOpen(0));
        assertTrue(calendar.events.isEmpty());
        assertTrue(calendar.reminders.isEmpty());

        // the alarm sound: a pick is kept and previewed
        dialog.findViewById(R.id.title_choosermode).performClick();
        // The sound chooser opens as a popup window, not a dialog, so the list is found through
        // the latest popup.
        RecyclerView sounds = shadowOf(TobedTestSupport.app()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.sound_recycler_list);
        TobedTestSupport.tapRow(sounds, 1);
        // Gives the preview time to start after row 1 is picked.
        TobedTestSupport.run(600);
        assertEquals(1, UserConfigs.getSleepMusicIndex());
        assertTrue(alarmPlayer().isPlaying());
        dialog.dismiss();
        // Dismissing the dialog must stop the preview as well.
        TobedTestSupport.run(100);
        assertFalse(alarmPlayer().isPlaying());
    }

    @Test
    public void watcherRemindsAtTheSetTimeOnCheckedDaysAndTheLockScreenStopsTheSound() throws Exception {
        // Called before the reminder time is taken from the clock, so that minute does not run out
        // during the 1.5 s poll and the waits after it.
        awayFromMinuteEnd();
        UserConfigs.setFirstOpen(false);
        UserConfigs.setPushOpen(false, 1);
        // The reminder time is the current hour and minute, so only the weekday check can hold the
        // reminder back.
        UserConfigs.setBedReminderTime_24(SleepTimeTools.getHourAndMin(new Date()));
        List<WeekCondition> week = UserConfigs.getSleepWeek();
        int today = todayPosition();
        // Today starts unchecked, and the service must then stay silent for 1.5 s.
        week.get(today).checked = false;
        UserConfigs.setSleepWeek(week);

        // Created after the settings are stored, so its first checks already see them.
        service = Robolectric.buildService(SleepService.class).create();
        pollFor(1500);
        assertNull(findReminder());

        // Saved without restarting the service: the watcher must pick up the change while running.
        week.get(today).checked = true;
        UserConfigs.setSleepWeek(week);
        TobedTestSupport.waitFor(() -> findReminder() != null);
        TobedTestSupport.waitFor(() -> alarmPlayer() != null && alarmPlayer().isPlaying());
        // Once posted, the count of active notifications must not change over another 600 ms of
        // polling.
        int posted = shadowOf(notifications).size();
        pollFor(600);
        assertEquals("once a day", posted, shadowOf(notifications).size());

        // the reminder's full-screen page: stop silences the alarm and clears the reminder
        PendingIntent fullScreen = shadowOf(notifications).getNotification(MessageTool.SLEEP_NOTIFICATION_ID).fullScreenIntent;
        // The full-screen PendingIntent's saved intent starts the lock-screen activity directly.
        LockScreenActivity lock = TobedTestSupport.startIntent(shadowOf(fullScreen).getSavedIntent());
        // A single stop click must silence the alarm, cancel the reminder notification and finish
        // the page.
        lock.findViewById(R.id.stop).performClick();
        assertFalse(alarmPlayer().isPlaying());
        assertNull(findReminder());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void playbackNotificationPlaysAndPauses() throws Exception {
        MainActivity main = (MainActivity) TobedTestSupport.startApp(false);
        MediaEntrance sound = PlayerManager.getInstance().getHypnosisItems().get(1).mediaEntity;
        // The sound is marked downloaded before its row is tapped; playback is asserted right
        // after the tap.
        TobedTestSupport.downloaded(sound.soundName);
        TobedTestSupport.tapRow(TobedTestSupport.page(main, HypnosisFragment.class).getView().findViewById(R.id.iconlist), 1);
        assertTrue(PlayerManager.getInstance().isPlaying());
        // Created while playback is already running.
        service = Robolectric.buildService(SleepService.class).create();

        // With FLAG_NO_CREATE, getBroadcast returns null unless the app already holds a matching
        // broadcast with request code 1 and this action, so the non-null check shows the service
        // registered it.
        PendingIntent playPause = PendingIntent.getBroadcast(TobedTestSupport.app(), 1,
                new Intent(MessageTool.ACTION_BUTTON_CLICK), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(playPause);
        // Each send toggles playback; the title shows app_name while paused and
        // current_playing_sound while playing.
        playPause.send();
        TobedTestSupport.run(100);
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(TobedTestSupport.app().getString(R.string.app_name), notificationText(R.id.title));
        playPause.send();
        TobedTestSupport.run(100);
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals(TobedTestSupport.app().getString(R.string.current_playing_sound), notificationText(R.id.title));

        // "No limit" on the timer: the notification shows no time, as the player does
        TobedTestSupport.click(TobedTestSupport.page(main, UserDefineCustFragment.class).getView().findViewById(R.id.tv_time));
        TobedTestSupport.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.iconlist), 5);
        // Allows the notification a refresh after the timer pick; its tv_time text must then be
        // empty.
        TobedTestSupport.run(1100);
        assertEquals("", notificationText(R.id.tv_time));
    }

    @Test
    public void playFromTheNotificationResumesAMixRestoredWithoutTheCatalogues() throws Exception {
        MainActivity main = (MainActivity) TobedTestSupport.startApp(false);
        TobedTestSupport.downloaded("rain");
        TobedTestSupport.tapRow(TobedTestSupport.page(main, UserDefineCustFragment.class).getView().findViewById(R.id.iconlist), 1);
        // Stopped before the process is reset, so the mix is saved but not playing.
        PlayerManager.getInstance().stop();
        // the process is gone and the system brings home back without the splash: the last mix
        // is restored, paused, and no catalogue is loaded
        TobedTestSupport.freshProcess();
        // Starting MainActivity directly skips the splash; an empty track list shows no catalogue
        // was loaded.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PlayerManager.getInstance().getTrackList().isEmpty());
        service = Robolectric.buildService(SleepService.class).create();

        PendingIntent.getBroadcast(TobedTestSupport.app(), 1, new Intent(MessageTool.ACTION_BUTTON_CLICK),
                PendingIntent.FLAG_NO_CREATE).send();
        TobedTestSupport.run(100);
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals("rain", PlayerManager.getInstance().getCurrentEntrances().get(0).soundName);
    }

    // ---------------------------------------------------------------- helpers

    private String notificationText(int id) {
        // The posted RemoteViews are inflated into a throwaway parent so the TextView text can be
        // read. Only the playing notification is read.
        android.widget.FrameLayout parent = new android.widget.FrameLayout(TobedTestSupport.app());
        android.view.View view = shadowOf(notifications).getNotification(MessageTool.PLAYING_NOTIFICATION_ID)
                .contentView.apply(TobedTestSupport.app(), parent);
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    private android.app.Notification findReminder() {
        // The shadow returns null when nothing is posted under this id; the null assertions rely
        // on that.
        return shadowOf(notifications).getNotification(MessageTool.SLEEP_NOTIFICATION_ID);
    }

    /** Monday 0 ... Sunday 6, as the week list is stored. */
    private static int todayPosition() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Tuesday is DAY_OF_WEEK 3 and MONDAY is 2, giving 1. Sunday is 1, so it is mapped to 6
        // explicitly.
        return day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY;
    }

    /** The reminder matches a whole minute: start well inside one. */
    private static void awayFromMinuteEnd() throws InterruptedException {
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // At second 55 this sleeps (61 − 55) = 6 s, landing at second 1 of the next minute.
        if (second > 50) {
            Thread.sleep((61 - second) * 1000L);
        }
    }

    private static MediaPlayer alarmPlayer() {
        try {
            // Reads MediaMgr's private player by reflection. It can be null before the first
            // alarm, which the waitFor condition checks first.
            Field field = MediaMgr.class.getDeclaredField("pushSoundPlayerHappy");
            field.setAccessible(true);
            return (MediaPlayer) field.get(MediaMgr.getInstance());
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    private static void pollFor(long ms) {
        // Runs ms/100 rounds, for example 15 for 1500. Each round runs queued looper tasks for 100
        // ms, then lets 100 ms of real time pass for the wall-clock check.
        for (long t = 0; t < ms; t += 100) {
            TobedTestSupport.run(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** The device's calendar (the system's calendar provider), kept in memory. */
    public static class CalendarStandIn extends ContentProvider {
        /**
         * Holds the ContentValues objects passed to insert, as given, in insertion order.
         */
        final List<ContentValues> events = new ArrayList<>();
        final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A calendars query returns one row with id 1; any other query returns an empty cursor
            // with only the _ID column.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            if (uri.getPathSegments().get(0).equals("calendars")) {
                cursor.addRow(new Object[]{1L});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            if (table.equals("events")) {
                events.add(values);
                // Returns the _ID the app supplied in the values; an event inserted without _ID
                // would throw here while unboxing.
                return ContentUris.withAppendedId(uri, values.getAsLong(CalendarContract.Events._ID));
            }
            if (table.equals("reminders")) {
                reminders.add(values);
                // A reminder's id is the list size after adding, so the first one is 1.
                return ContentUris.withAppendedId(uri, reminders.size());
            }
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The count removed is derived as the combined size before minus after; the selection
            // string is ignored.
            int before = events.size() + reminders.size();
            if (uri.getPathSegments().get(0).equals("events")) {
                long id = ContentUris.parseId(uri);
                events.removeIf(e -> e.getAsLong(CalendarContract.Events._ID) == id);
            } else {
                // Any path other than events is treated as reminders, matched as strings on
                // EVENT_ID against args[0].
                reminders.removeIf(r -> r.getAsString(CalendarContract.Reminders.EVENT_ID).equals(args[0]));
            }
            return before - events.size() - reminders.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
