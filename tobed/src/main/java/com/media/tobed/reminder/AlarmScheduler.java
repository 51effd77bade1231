/*
 * Turns a mode into a repeating calendar event with an alert row, written through the calendar
 * content provider. scheduleReminder reads that mode's time and weekday list from UserConfigs and
 * first deletes the old rows through cancelReminder. It then builds the BYDAY list with
 * joinCheckedDays and finds a target calendar with getCalendarId. Only when both exist does it
 * insert the event and then the reminder, which points at the event by the same fixed id.
 */
package com.media.tobed.reminder;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import com.media.tobed.R;
import com.media.tobed.data.WeekCondition;
import com.media.tobed.tools.UserConfigs;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Writes the bed (mode 0) and wake (mode 1) reminders into the system calendar: a weekly event
 * at the reminder time on the checked weekdays, with an alert at its start. Each mode keeps one
 * event under a fixed id, so scheduling again replaces it.
 */
public class AlarmScheduler {
    /**
     * Written as the event's _ID and matched again by cancelReminder; bed and wake need distinct
     * values, so scheduling one mode never deletes the other.
     */
    public static final long BED_EVENT_ID = 10001L;
    public static final long WAKE_EVENT_ID = 10002L;
    private static final String CALENDAR_NAME = "sleep_reminder";
    private static final String ACCOUNT_NAME = "sleep_reminder";
    /**
     * RRULE day codes by WeekCondition.index: the week array starts on Monday.
     */
    private static final String[] BY_DAY = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

    /**
     * Any mode other than 0 is handled as the wake reminder.
     */
    public static void scheduleReminder(Context context, int mode) {
        boolean bed = mode == 0;
        long eventId = bed ? BED_EVENT_ID : WAKE_EVENT_ID;
        String time = bed ? UserConfigs.getBedReminderTime_24() : UserConfigs.getWakeReminderTime_24();
        List<WeekCondition> days = bed ? UserConfigs.getSleepWeek() : UserConfigs.getWakeWeek();
        // Cancelling comes before the early returns, so an empty weekday list or a missing
        // calendar still removes the previous event.
        cancelReminder(context, eventId);
        String byDay = joinCheckedDays(days);
        if (byDay.isEmpty()) {
            return;
        }
        long calendarId = getCalendarId(context);
        if (calendarId < 0) {
            return;
        }
        // The stored time must be digits around a colon: "22:30" sets 22 and 30 on today's date,
        // and clearing seconds and milliseconds puts the alert on the minute.
        String[] parts = time.split(":");
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        start.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        ContentValues event = new ContentValues();
        // A fixed _ID lets the reminder row below and cancelReminder find this event without
        // reading back the inserted URI.
        event.put(CalendarContract.Events._ID, eventId);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, context.getString(bed
                ? R.string.message_title_time_to_sleep : R.string.message_title_time_to_weekup));
        event.put(CalendarContract.Events.DESCRIPTION, context.getString(bed
                ? R.string.message_title_time_to_sleep_time : R.string.message_title_time_to_weekup_time, time));
        event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
        // Ten minutes, given as DURATION because the provider takes a duration, not DTEND, for a
        // repeating event.
        event.put(CalendarContract.Events.DURATION, "PT10M");
        event.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;BYDAY=" + byDay);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);

        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Zero minutes puts the alert at the event start; this insert must follow the event insert
        // because it refers to eventId.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    public static void cancelReminder(Context context, long eventId) {
        // Reminder rows are deleted first, by their EVENT_ID column, and then the event itself
        // through its item URI.
        context.getContentResolver().delete(CalendarContract.Reminders.CONTENT_URI,
                CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});
        context.getContentResolver().delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
    }

    /**
     * Keeps the list order and skips unchecked days and indexes outside 0..6. Checked indexes 0, 2
     * and 4 give "MO,WE,FR", and a null or all-unchecked list gives "", which scheduleReminder
     * treats as nothing to schedule.
     */
    private static String joinCheckedDays(List<WeekCondition> days) {
        StringBuilder byDay = new StringBuilder();
        if (days == null) {
            return "";
        }
        for (WeekCondition day : days) {
            if (day.checked && day.getIndex() >= 0 && day.getIndex() < BY_DAY.length) {
                if (byDay.length() > 0) {
                    byDay.append(',');
                }
                byDay.append(BY_DAY[day.getIndex()]);
            }
        }
        return byDay.toString();
    }

    /**
     * The first calendar of the device, or a local one made for the reminders when it has none.
     */
    private static long getCalendarId(Context context) {
        // Takes the first row with no selection, so whatever calendar the provider lists first
        // receives the events.
        try (android.database.Cursor cursor = context.getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name));
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar is a sync adapter operation, so the URI carries
        // CALLER_IS_SYNCADAPTER with the same local account name and type as the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, calendar);
        // -1 makes scheduleReminder stop; otherwise the new row id is the last segment of the
        // returned URI.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
