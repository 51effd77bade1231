/*
 * Writes weekly bedtime and wake reminders into the Android calendar provider as recurring events
 * with an alert. createReminder turns a stored "hour:minute" time into a ten-minute event for
 * today and turns the checked weekdays into an RRULE BYDAY list. It then calls saveEvent, which
 * updates the event if its row exists and otherwise inserts it together with a reminder row. Each
 * event uses a fixed _ID, BED_EVENT_ID or WAKE_EVENT_ID, so repeated saves land on the same row.
 * Events go into the first calendar the provider lists; a local calendar is created through the
 * sync adapter URI only when the provider lists none.
 */
package com.zenraro.htsound.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import com.zenraro.htsound.R;
import com.zenraro.htsound.data.WeekStatus;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.LogUtil;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CalendarManager {
    private static final String TAG = "CalendarMgr";
    private static final String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static final String EVENTS_URI = "content://com.android.calendar/events";
    private static final String REMINDERS_URI = "content://com.android.calendar/reminders";
    private static final String CALENDAR_NAME = "restcalendar";
    private static final String ACCOUNT_EMAIL = "owner@mail.example";
    private static final String ACCOUNT_TYPE = "com.android.exchange";
    private static final String CALENDAR_DISPLAY_NAME = "sleepreminder";


    /**
     * Fixed event ids written into the events table as _ID, so the bed and wake reminders each
     * keep a single row that saveEvent can find and update instead of inserting duplicates;
     * WAKE_EVENT_ID is 10002.
     */
    public static final long BED_EVENT_ID = 10001;
    public static final long WAKE_EVENT_ID = BED_EVENT_ID+1;

    public static void createReminder(Context context,int type){
        // A type of 0 builds the bedtime event; any other value builds the wake event.
        if (type==0){
            //bed
            String title = context.getString(R.string.bedtime_calender);
            String desc = context.getString(R.string.notification_title_time_to_sleep);
            // Start is today's date at the stored time and end is ten minutes later, so "22:30"
            // gives an event from 22:30 to 22:40.
            Calendar beginCalendar = toCalendar(LocalSettings.getBedReminderTime());
            long begin = beginCalendar.getTimeInMillis();

            beginCalendar.add(Calendar.MINUTE,10);
            long end = beginCalendar.getTimeInMillis();
            long habitId = BED_EVENT_ID;

            String byDayStr = joinCheckedWeekdays(LocalSettings.getSleepWeek());

            saveEvent(context, title, desc, begin, end, habitId, byDayStr);
        }else {
            //wake

            String title = context.getString(R.string.wake_time_calender);
            String desc = context.getString(R.string.notification_title_time_to_weekup);
            // The wake time is read from LocalSettings.getWaterReminderTime().
            Calendar beginCalendar = toCalendar(LocalSettings.getWaterReminderTime());
            long begin = beginCalendar.getTimeInMillis();

            beginCalendar.add(Calendar.MINUTE,10);
            long end = beginCalendar.getTimeInMillis();
            long habitId = WAKE_EVENT_ID;

            String byDayStr = joinCheckedWeekdays(LocalSettings.getWakeWeek());
            saveEvent(context, title, desc, begin, end, habitId, byDayStr);
        }
    }

    private static int[] parseTime(String timeStr){
        // Expects "hour:minute" text, so "07:05" gives {7, 5}; text without a colon throws
        // ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException, which
        // createReminder does not catch.
        String[] strings = timeStr.split(":");
        return new int[]{Integer.valueOf(strings[0]),Integer.valueOf(strings[1])};
    }

    private static int findCalendarId(Context context) {
        // The result -1 means no calendar was found or the query failed.
        int id = -1;

        Cursor cursor = null;
        try {
            // The query has no selection, so the id comes from the first calendar row the provider
            // returns, whatever its name or account.
            cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null,
                    null, null, null);
            if (null == cursor) {
                return id;
            }

            int count = cursor.getCount();
            if (count <= 0) {
                return id;
            }

            cursor.moveToFirst();
            id = cursor.getInt(cursor.getColumnIndex(
                    CalendarContract.Calendars._ID));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return id;
    }

    private static boolean updateEvent(Context context, String title, String desc, long begin, long end,
                                       long habitId,String byDayStr) {
        ContentValues event = buildEventValues(context,title,desc,begin,end,habitId,byDayStr);
        if (event == null) {
            return false;
        }

        try {
            Uri updateUri = ContentUris
                    .withAppendedId(Uri.parse(EVENTS_URI), habitId);
            // Updates the row whose _id equals habitId and returns true only if at least one row
            // changed; reminder rows are not touched on this path.
            int rows = context.getContentResolver().update(updateUri, event, null, null);

            return rows > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static int getOrCreateCalendarId(Context context) {
        int id = findCalendarId(context);
        if (id >= 0) {
            return id;
        }

        // After creating a calendar it queries again and returns the first row's id, rather than
        // the id that createCalendar returned.
        if (createCalendar(context) >= 0) {
            return findCalendarId(context);
        }

        return -1;
    }

    private static boolean eventExists(Context context, long habitId) {
        try {
            // Looks up the event by the fixed _id that buildEventValues writes.
            String selection = "(_id = ?)";
            String[] selectionArgs = new String[]{String.valueOf(habitId)};
            Cursor cursor = context.getContentResolver().query(Uri.parse(EVENTS_URI),
                    null, selection, selectionArgs, null);
            // The cursor is closed on both the found and not-found paths; an exception yields
            // false, so saveEvent then tries an insert.
            if (null != cursor && cursor.getCount() > 0) {
                cursor.close();
                return true;
            }

            if (null != cursor) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static ContentValues buildEventValues(Context context, String title, String desc, long begin, long end,
                                                  long habitId, String byDayStr) {
        try {
            // Because the calendar is resolved here, both the insert and the update paths may
            // create the calendar on first use; with no calendar id the whole save returns false.
            int id = getOrCreateCalendarId(context);
            if (id < 0) {
                return null;
            }

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, desc);
            // _ID is set explicitly to habitId, which lets eventExists, updateEvent and
            // deleteEvent find the row by the fixed id.
            event.put(CalendarContract.Events._ID, habitId);
            event.put(CalendarContract.Events.CALENDAR_ID, id);
            // CUSTOM_APP_PACKAGE exists only from API 16, so it is added only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "com.sleepmaster.hypnosis");
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(begin);
            // The Calendar round trip gives back the same millisecond values as begin and end.
            long dtstart = calendar.getTime().getTime();
            calendar.setTimeInMillis(end);

            event.put(CalendarContract.Events.DTSTART, dtstart);
            event.put(CalendarContract.Events.DTEND, calendar.getTime().getTime());

            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // Weekly rule with weeks starting on Sunday; BYDAY lists the checked days, and with no
            // day checked the rule ends in an empty "BYDAY=".
            event.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;WKST=SU;BYDAY=" + byDayStr);

            return event;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static boolean insertEvent(Context context, String title, String desc, long begin, long end,
                                       long habitId, String byDayStr) {
        try {
            LogUtil.d(TAG, "start create calendar, title:" + title + " des:" + desc + " begin:"
                    + begin + " end:" + end + " habitId:" + habitId + " byDay:" + byDayStr);
            ContentValues event = buildEventValues(context,title,desc,begin,end,habitId,byDayStr);

            if (event == null){
                return false;
            }

            // insert returns the new row's URI; its last path segment is the event id that the
            // reminder row points to.
            Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
            if (null == newEvent) {
                return false;
            }

            ContentValues values = new ContentValues();
            long id = ContentUris.parseId(newEvent);
            values.put(CalendarContract.Reminders.EVENT_ID, id);
            // Alert ten minutes before the event starts.
            values.put(CalendarContract.Reminders.MINUTES, 10);
            values.put(CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT);
            Uri reminderUri = context.getContentResolver().insert(
                    Uri.parse(REMINDERS_URI), values);

            // True only if both the event and its reminder were inserted; if the reminder insert
            // fails, the event row still remains.
            return reminderUri != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static @NonNull Calendar toCalendar(String timeStr){
        int[] time = parseTime(timeStr);
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and replaces only hour and minute; seconds and milliseconds stay
        // those of the current time.
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY,time[0]);
        calendar.set(Calendar.MINUTE,time[1]);
        return calendar;
    }

    private static String joinCheckedWeekdays(List<WeekStatus> statusList){
        List<String> checkedWeeks = new ArrayList<>();
        for (int i = 0; i < statusList.size(); i++) {
            WeekStatus status = statusList.get(i);
            // Output keeps the order of statusList and skips unchecked entries.
            if (status.checked){
                checkedWeeks.add(status.getCalenderWeekStr());
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < checkedWeeks.size(); i++) {
            // Puts a comma between items and none after the last, so three checked days give
            // "a,b,c", and an empty list gives an empty string.
            if (i!=checkedWeeks.size()-1){
                sb.append(checkedWeeks.get(i)+",");
            }else {
                sb.append(checkedWeeks.get(i));
            }

        }

        return sb.toString();
    }

    private static long createCalendar(Context context) {
        long calendarId = -1;
        try {
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_EMAIL);
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CALENDAR_DISPLAY_NAME);
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                    CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE,
                    timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_EMAIL);
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = Uri.parse(CALENDARS_URI);
            // The calendars table accepts inserts only from a sync adapter, so the URI marks the
            // caller as one and names the account that the calendar belongs to.
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(
                            CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME,
                            ACCOUNT_EMAIL)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                            ACCOUNT_TYPE).build();
            Uri result = context.getContentResolver().insert(calendarUri, value);
            // Returns -1 when insert returns null or anything throws.
            calendarId = result != null ? ContentUris.parseId(result) : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendarId;
    }

    public static synchronized boolean saveEvent(Context context, String title, String desc, long begin, long end,
                                                 long habitId, String byDayStr) {


        // Synchronized on the class, so two threads in this process cannot interleave the exists
        // check with the insert or update that follows for the same id.
        boolean exists = eventExists(context, habitId);
        if (exists) {
            return updateEvent(context, title, desc, begin, end, habitId, byDayStr);
        }

        return insertEvent(context, title, desc, begin, end, habitId, byDayStr);
    }

    public static boolean deleteEvent(Context context, long habitId) {
        Cursor cursor = null;
        try {
            // Reads every event row and compares ids in Java instead of selecting by _id.
            cursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null,
                    null, null, null);
            if (null == cursor) {
                return false;
            }

            int count = cursor.getCount();
            if (count > 0) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int idColumn = cursor.getColumnIndex(
                            CalendarContract.Events._ID);
                    long eventId = cursor.getLong(idColumn);
                    if (eventId == habitId) {
                        //删除系统日历中的事件
                        Uri deleteUri = ContentUris.withAppendedId(
                                Uri.parse(EVENTS_URI), eventId);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);

                        if (rows == -1) {
                            return false;
                        }
                    }
                    cursor.moveToNext();
                }
            }

            // True once the scan finishes, including when no event matched; false only for a null
            // cursor or an exception.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return false;
    }
}
