/*
 * Static wrappers over Logger; the error forms pass String.valueOf, so a null message logs as
 * "null".
 */
package com.media.tobed.tools;

import com.orhanobut.logger.Logger;

/**
 * App log through the orhanobut Logger set up in SleepApp.
 */
public class SleepLog {

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void e(String msg) {
        Logger.e(String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Logger.t(tag).e(String.valueOf(msg));
    }
}
