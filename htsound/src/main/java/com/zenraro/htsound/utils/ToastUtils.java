/*
 * Shows short or long toasts from a string or a string resource, always posting the toast to the
 * main thread so callers on any thread can use it. The text and the toast both use the application
 * context.
 */
package com.zenraro.htsound.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.zenraro.htsound.application.BaseApplication;

public class ToastUtils {

    private ToastUtils() {
        throw new RuntimeException("cat not init");
    }

    public static void showShortToast(@StringRes int resId) {
        // The resource is resolved on the calling thread, before the post.
        show(BaseApplication.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(@StringRes int resId) {
        show(BaseApplication.appContext.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        AsyncTool.runOnMainThread(() -> Toast.makeText(BaseApplication.appContext, msg, duration).show());
    }
}
