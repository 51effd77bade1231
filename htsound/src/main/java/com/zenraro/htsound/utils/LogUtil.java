/*
 * Static wrappers over Logger that drop empty input before logging. The String methods skip null
 * or empty messages, the Object method skips only null, and the resource method skips ID 0. The
 * tag overloads go through Logger.t(tag) before logging. The private constructor throws, so the
 * class can never be instantiated, not even by reflection.
 */
package com.zenraro.htsound.utils;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.orhanobut.logger.Logger;

import com.zenraro.htsound.application.BaseApplication;

public class LogUtil {

    private LogUtil() {
        throw new RuntimeException("cant create this object....");
    }

    /**
     * Only null is filtered here; any non-null object is handed to Logger as it is.
     */
    public static void d(Object msg) {
        if (msg == null) {
            return;
        }
        Logger.d(msg);
    }

    /**
     * Zero is never a valid resource ID. Other IDs are resolved to text through the application
     * context, so that context must already be set.
     */
    public static void d(@StringRes int resId) {
        if (resId == 0) {
            return;
        }
        Logger.d(BaseApplication.appContext.getResources().getString(resId));
    }

    public static void d(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.d(msg);
    }

    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.t(tag).d(msg);
    }

    public static void e(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.e(msg);
    }

    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.t(tag).e(msg);
    }

    /**
     * When msg is empty, the throwable is not logged either.
     */
    public static void e(Throwable t, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.e(t, msg);
    }

    public static void e(String tag, Throwable t, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.t(tag).e(t, msg);
    }

    public static void i(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.i(msg);
    }

    public static void json(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.json(msg);
    }

    public static void v(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.v(msg);
    }

    public static void w(String tmpMsg) {
        if (TextUtils.isEmpty(tmpMsg)) {
            return;
        }
        Logger.w(tmpMsg);
    }

    /**
     * The args are passed to Logger for format substitution into tmpMsg.
     */
    public static void w(String tmpMsg, Object... args) {
        if (TextUtils.isEmpty(tmpMsg)) {
            return;
        }
        Logger.w(tmpMsg, args);
    }

    public static void wtf(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.wtf(msg);
    }

}
