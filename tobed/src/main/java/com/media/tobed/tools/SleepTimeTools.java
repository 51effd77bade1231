/*
 * Converts between minutes, milliseconds, dates and display text. Each format call builds its own
 * SimpleDateFormat in the default locale, so no formatter is shared between threads.
 */
package com.media.tobed.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SleepTimeTools {

    public static long getTimeLongByMin(int min) {
        // 60L makes the product a long, so large minute counts cannot overflow int: 5 gives
        // 300000.
        return min * 60L * 1000L;
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Read back with Integer.parseInt, so digits only.
     */
    public static String getTrackYYmmddFormat() {
        return "yyyyMMdd";
    }

    public static String getYYmmddFormat() {
        return "yyyy-MM-dd";
    }

    /**
     * Zero-padded 24-hour "HH:mm", the form the reminder times are stored in.
     */
    public static String getHourAndMin(Date date) {
        return date2String(date, "HH:mm");
    }

    /**
     * Calendar.DAY_OF_WEEK: 1 = Sunday ... 7 = Saturday.
     */
    public static int getWeekIndex(Date date) {
        // Uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Remaining time as "mm:ss", or "hh:mm:ss" from one hour up. A negative value (no limit) shows no time.
     */
    public static String formatTime(long ms) {
        if (ms < 0) {
            return "";
        }
        // Sub-second parts are dropped: 3725999 ms is 3725 s, or 1 h 2 min 5 s, giving "01:02:05",
        // while 125000 ms gives "02:05".
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
