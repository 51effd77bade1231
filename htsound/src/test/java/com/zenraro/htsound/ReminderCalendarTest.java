/*
 * Checks, under Robolectric, that the bedtime page of the reminder screen keeps one calendar event
 * (id 10001) in step with the chosen time and weekdays, and that its switches turn the calendar
 * entry and the alarm setting off. setUp registers DeviceCalendar for the calendar authority and
 * grants both calendar permissions before the screen opens, so every test starts with a provider
 * to write to and permission to use it. The page is driven only through its views: flipSwitch,
 * pickTime and clicks on the day list. Results are read back through the content resolver by
 * bedEvent and through LocalSettings.
 */
package com.zenraro.htsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.ui.activity.ReminderActivity;
import com.zenraro.htsound.ui.fragment.ReminderFragment;
import com.zenraro.htsound.utils.LocalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The reminder screen's bedtime page writes the weekly calendar event for the chosen time and
 * days, and its switch removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderCalendarTest {
    /**
     * Events table of the calendar provider; DeviceCalendar answers it once setUp has registered
     * the authority.
     */
    private static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");

    private ReminderActivity screen;
    private Fragment bed;
    private View bedPage;

    @Before
    public void setUp() {
        AppHost.freshProcess();
        // Registered before ReminderActivity starts, so anything the page writes reaches this
        // provider and bedEvent can read it back.
        Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        // Granted for every test; the permission test denies both again afterwards.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        AppHost.startHome().get().findViewById(R.id.item1).performClick();
        screen = AppHost.openStarted(ReminderActivity.class).get();
        // The first ReminderFragment among the screen's fragments; get() throws if there is none,
        // which fails setUp.
        bed = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReminderFragment).findFirst().get();
        // Cached view of the page; it must be read again whenever the fragment rebuilds its view,
        // as the detach and attach test does.
        bedPage = bed.getView();
    }

    /**
     * The switch id names a ViewGroup whose second child takes the click; AppHost.run(100) follows
     * before the caller checks the outcome.
     */
    private void flipSwitch(int id) {
        ((ViewGroup) bedPage.findViewById(id)).getChildAt(1).performClick();
        AppHost.run(100);
    }

    /** [title, dtstart, rrule, reminder minutes, dtend] of event 10001, or null when there is none. */
    private Object[] bedEvent() {
        // Looks up the event by _id through a selection argument; try-with-resources closes the
        // cursor even on early return.
        try (Cursor c = AppHost.app().getContentResolver().query(EVENTS, null, "(_id = ?)", new String[]{"10001"}, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // Slot 3 starts null and is filled from the reminders table below, so the order
            // matches the javadoc.
            Object[] row = {c.getString(c.getColumnIndex("title")), c.getLong(c.getColumnIndex("dtstart")),
                    c.getString(c.getColumnIndex("rrule")), null, c.getLong(c.getColumnIndex("dtend"))};
            try (Cursor r = AppHost.app().getContentResolver().query(Uri.parse("content://com.android.calendar/reminders"),
                    null, "event_id = 10001", null, null)) {
                // Minutes of the first reminder row for the event, boxed as Integer so
                // assertEquals(10, event[3]) compares equal values; null when the event has no
                // reminder.
                row[3] = r.moveToFirst() ? r.getInt(r.getColumnIndex("minutes")) : null;
            }
            return row;
        }
    }

    /**
     * Uses the default time zone with zero padding, so a start at 9:05 reads "09:05"; the check
     * holds as long as the page writes local times.
     */
    private static String hourAndMinute(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * Opens the time dialog from layout_bed and takes the newest dialog. The first NumberPicker
     * found is set as the hour and the second as the minute, then the TextView whose text equals
     * R.string.ok is clicked.
     */
    private void pickTime(int hour, int minute) {
        bedPage.findViewById(R.id.layout_bed).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels, texts);
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        texts.stream().filter(t -> t.getText().toString().equals(screen.getString(R.string.ok)))
                .findFirst().get().performClick();
        AppHost.run(100);
    }

    /**
     * Depth-first walk. A NumberPicker is added without visiting its children, so its inner text
     * field never joins texts; buttons count as texts because Button extends TextView.
     */
    private static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }

    @Test
    public void theCalendarEventFollowsTheBedTimeAndDaysAndTheSwitchesTurnCalendarAndAlarmOff() {
        // The first flip turns the calendar on with the defaults checked below: 22:00, all seven
        // days, a 10-minute reminder, and an end 10 minutes after the start.
        flipSwitch(R.id.calender_switcher);
        Object[] event = bedEvent();
        assertEquals(screen.getString(R.string.bedtime_calender), event[0]);
        assertEquals("22:00", hourAndMinute((Long) event[1]));
        assertEquals("FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR,SA,SU", event[2]);
        assertEquals(10, event[3]);
        assertEquals("22:10", hourAndMinute((Long) event[4]));

        // Picking 23:30 must update the stored setting, the label and the event start together.
        pickTime(23, 30);
        assertEquals("23:30", LocalSettings.getBedReminderTime());
        assertEquals("23:30", ((TextView) bedPage.findViewById(R.id.tv_bed_time)).getText().toString());
        assertEquals("23:30", hourAndMinute((Long) bedEvent()[1]));

        RecyclerView days = bedPage.findViewById(R.id.rc_day_list);
        // Measured and laid out at 2000 by 200 so the RecyclerView creates its rows; without a
        // layout pass, findViewHolderForAdapterPosition returns null.
        days.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 2000, 200);
        // Row 0 is the first day of the sleep week; unchecking it drops MO from BYDAY.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        AppHost.run(100);
        assertFalse(LocalSettings.getSleepWeek().get(0).checked);
        assertEquals("FREQ=WEEKLY;WKST=SU;BYDAY=TU,WE,TH,FR,SA,SU", bedEvent()[2]);

        // The second flip turns the calendar off, which clears the setting and deletes the event.
        flipSwitch(R.id.calender_switcher);
        assertFalse(LocalSettings.isCalenderOpen(0));
        assertEquals(null, bedEvent());

        // The alarm switch is separate: it starts on, and one flip turns it off.
        assertTrue(LocalSettings.isPushOpen(0));
        flipSwitch(R.id.alarm_switcher);
        assertFalse(LocalSettings.isPushOpen(0));
    }

    @Test
    public void theBedPageWorksAgainWhenItsViewIsMadeAnew() {
        // Detaching and attaching throws away the fragment's view and builds a new one; commitNow
        // applies each step at once.
        screen.getSupportFragmentManager().beginTransaction().detach(bed).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(bed).commitNow();
        // The old bedPage points at the discarded view, so it is read again before pickTime uses
        // it.
        bedPage = bed.getView();
        pickTime(23, 30);
        assertEquals("23:30", ((TextView) bedPage.findViewById(R.id.tv_bed_time)).getText().toString());
    }

    @Test
    public void withoutCalendarPermissionTheSwitchAsksForIt() {
        // Revokes what setUp granted, so the switch has to ask for permission.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        flipSwitch(R.id.calender_switcher);
        // The request must include WRITE_CALENDAR, and until it is granted the setting stays off
        // and no event is written.
        assertTrue(java.util.Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_CALENDAR));
        assertFalse(LocalSettings.isCalenderOpen(0));
        assertEquals(null, bedEvent());
    }
}
