/*
 * Static helpers that turn clock readings and dates into the numbers and strings the app stores
 * and shows: minute limits to milliseconds, countdown labels, hour-minute and day keys, weekday
 * index and zone id. Every formatter is built per call with Locale.US, so digits stay ASCII
 * whatever the device locale, and no SimpleDateFormat instance is shared between threads.
 */
package com.zenraro.htsound.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Private and throwing, so the class cannot be instantiated, not even through reflection.
     */
    private TimeUtils() {
        throw new RuntimeException("cat not init");
    }

    /**
     * Minutes to milliseconds; -1 (no limit) stays -1.
     */
    public static long getTimeLongByMin(int min) {
        if (min == -1) {
            return -1;
        }
        // The long literal keeps the result a long; for example, 90 minutes gives 5400000 ms.
        return min * 60 * 1000L;
    }

    /**
     * Countdown label: "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(long mills) {
        // Adding 500 rounds to the nearest second. For example, 59500 ms gives 60 s and shows
        // "01:00", while 3725000 ms gives h=1, m=2 and s=5, so "1:02:05".
        long seconds = (mills + 500) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * Now in seconds.
     */
    public static long getNowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getNowString() {
        return date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Calendar.DAY_OF_WEEK: 1 is Sunday, 7 Saturday.
     */
    public static int getWeekIndex(Date date) {
        // The calendar uses the device's default time zone and locale, so the weekday is the local
        // one.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * "HH:mm", the form the reminder times are stored in.
     */
    public static String getHourAndMin(Date date) {
        return date2String(date, new SimpleDateFormat("HH:mm", Locale.US));
    }

    /**
     * A day key, e.g. "20240131".
     */
    public static DateFormat getYYmmddFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
