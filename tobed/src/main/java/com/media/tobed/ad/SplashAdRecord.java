/*
 * Keeps the time of the last splash ad in private preferences, written by markShown and read by
 * canShow; SleepApp.appContext must be set before either is called.
 */
package com.media.tobed.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.media.tobed.SleepApp;

/**
 * Keeps a minimum gap between two splash ads shown on return from the background, using the time
 * of the last one.
 */
public class SplashAdRecord {
    public static final long INTERVAL_MILLIS = 60 * 1000L;
    private static final String PREF_NAME = "splash_ad_record";
    private static final String KEY_LAST_SHOWN = "KEY_SPLASH_AD_LAST_SHOWN";

    private static SharedPreferences prefs() {
        return SleepApp.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when no splash ad was shown yet, or the last one is more than INTERVAL_MILLIS ago.
     */
    public static boolean canShow() {
        long last = prefs().getLong(KEY_LAST_SHOWN, 0L);
        // With no record, last is 0, so the answer is true. After a showing at 10:00:00, the
        // answer is false until just past 10:01:00. A clock set back before the recorded time also
        // gives false.
        return System.currentTimeMillis() - last > INTERVAL_MILLIS;
    }

    public static void markShown() {
        prefs().edit().putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply();
    }
}
