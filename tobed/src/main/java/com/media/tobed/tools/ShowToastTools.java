/*
 * Resource ids are resolved against SleepApp.appContext, which must already be set. show always
 * posts, even from the main thread, so the toast appears after the current message finishes.
 */
package com.media.tobed.tools;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.media.tobed.SleepApp;

/**
 * Toasts shown with the application context, always on the main thread.
 */
public class ShowToastTools {

    public static void showShortToast(@StringRes int resId) {
        show(SleepApp.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(@StringRes int resId) {
        show(SleepApp.appContext.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        ThreadTool.runOnMainThread(() -> Toast.makeText(SleepApp.appContext, text, duration).show());
    }
}
