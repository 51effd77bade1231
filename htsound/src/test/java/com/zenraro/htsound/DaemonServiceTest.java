/*
 * Tests DaemonService started the way home starts it: setUp brings home up, takes the service
 * intent home recorded and drives the service through create and startCommand. The tests then read
 * posted notifications by id, change the sleep week and reminder time in LocalSettings while the
 * service's watcher thread runs, and check the alarm MediaPlayer held in MediaMgr and the wake
 * lock. tearDown stops home's playing icons and destroys the service unless a test already did.
 */
package com.zenraro.htsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.zenraro.htsound.data.WeekStatus;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.DaemonService;
import com.zenraro.htsound.ui.activity.FullPlayActivity;
import com.zenraro.htsound.ui.activity.MainActivity;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.MediaMgr;
import com.zenraro.htsound.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The service home starts, its permanent notification's play/pause button, and its watcher's
 * sleep reminder at the set time on a checked weekday, with the alarm sound that dismissing stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {
    /**
     * Notification ids the service posts under, read back through the shadow notification manager.
     */
    private static final int PERMANENT = 123;
    private static final int SLEEP_REMINDER = 124;

    private ServiceController<DaemonService> service;
    private Activity home;

    @Before
    public void setUp() {
        AppHost.freshProcess();
        home = AppHost.startHome().get();
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        // Home's first started service must be DaemonService, otherwise setup fails.
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        // Set before the service is created, so the service starts with this setting already
        // stored.
        LocalSettings.setPushOpen(false, 1);
        // Flags 0 and start id 1, as a first start would get.
        service = Robolectric.buildService(DaemonService.class, started).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Icons are stopped first so their animation threads stop posting to the main looper.
        AppHost.stopPlayingIcons(home);
        if (service != null) {
            service.destroy();
        }
    }

    private Notification posted(int id) {
        // Pending main-looper work runs first so a notification posted by a queued task is seen;
        // the result is null when none is posted under the id.
        AppHost.run(0);
        return shadowOf(AppHost.notificationManager()).getNotification(id);
    }

    /** The weekday index the watcher uses: Monday 0 ... Sunday 6. */
    private static int today() {
        // Calendar counts Sunday 1 to Saturday 7 with MONDAY 2, so Monday gives 0, Saturday 7 - 2
        // = 5, and Sunday is mapped to 6 by hand.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY;
    }

    private static void sleepWeekWithToday(boolean checked) {
        // Reads the stored week, changes only today's entry and stores the whole list back.
        List<WeekStatus> week = LocalSettings.getSleepWeek();
        week.get(today()).checked = checked;
        LocalSettings.setSleepWeek(week);
    }

    @Test
    public void theSleepReminderComesAtTheSetTimeOnACheckedDayOnceAndDismissingStopsItsSound() throws Exception {
        // Today unchecked with the time set to now: after 600 ms of looper time and 600 ms of real
        // time for the watcher, no reminder may be posted.
        sleepWeekWithToday(false);
        LocalSettings.setBedReminderTime(TimeUtils.getHourAndMin(new Date()));
        AppHost.run(600);
        AppHost.sleep(600);
        assertNull(posted(SLEEP_REMINDER));

        sleepWeekWithToday(true);
        // The time is set to now again on every poll, so a minute boundary crossed during the wait
        // cannot leave the set time behind.
        AppHost.waitFor(() -> {
            LocalSettings.setBedReminderTime(TimeUtils.getHourAndMin(new Date()));
            return posted(SLEEP_REMINDER) != null;
        }, 5000);
        Notification reminder = posted(SLEEP_REMINDER);
        // The alarm player is only reachable through MediaMgr's private field; it must be playing
        // within 2 s of the reminder.
        MediaPlayer alarm = AppHost.get(MediaMgr.getInstance(), "pushSoundPlayerHappy");
        AppHost.waitFor(alarm::isPlaying, 2000);

        // Cancelling and waiting again shows the watcher does not post a second reminder for the
        // same day.
        AppHost.notificationManager().cancel(SLEEP_REMINDER);
        AppHost.sleep(600);
        assertNull("at most once a day", posted(SLEEP_REMINDER));

        // Sending the reminder's delete intent, as dismissing it would, must stop the alarm.
        reminder.deleteIntent.send(AppHost.app(), 0, null);
        AppHost.run(100);
        assertFalse(alarm.isPlaying());
    }

    @Test
    public void thePermanentNotificationPlaysAndPausesAndOpensThePlayer() throws Exception {
        Notification permanent = posted(PERMANENT);
        assertNotNull(permanent);
        assertEquals(MainActivity.class.getName(),
                shadowOf(permanent.contentIntent).getSavedIntent().getComponent().getClassName());
        // The remote view is inflated into a real view so its play button can be clicked.
        View bar = permanent.contentView.apply(AppHost.app(), new FrameLayout(AppHost.app()));

        bar.findViewById(R.id.play_music).performClick();
        // The first click must start the first track, and the reposted notification's content
        // intent then opens FullPlayActivity instead of MainActivity.
        AppHost.waitFor(() -> PlayController.getInstance().isPlaying(), 5000);
        assertEquals(PlayController.getInstance().getMusicTracks().get(0).id,
                PlayController.getInstance().getCurrentTrack().id);
        assertEquals(FullPlayActivity.class.getName(),
                shadowOf(posted(PERMANENT).contentIntent).getSavedIntent().getComponent().getClassName());

        // The second click pauses but keeps the current track.
        bar.findViewById(R.id.play_music).performClick();
        AppHost.run(200);
        assertFalse(PlayController.getInstance().isPlaying());
        assertTrue(PlayController.getInstance().getCurrentTrack() != null);
    }

    @Test
    public void theServiceKeepsTheCpuAwakeUntilItStops() {
        // The most recently made wake lock is held while the service runs; destroying must release
        // it and remove the permanent notification.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        service.destroy();
        // Cleared so tearDown does not destroy the service a second time.
        service = null;
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(posted(PERMANENT));
    }
}
