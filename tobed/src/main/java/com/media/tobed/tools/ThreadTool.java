/*
 * MAIN_HANDLER is bound to the main looper when the class loads, so these calls may come from any
 * thread. removeRunnable only cancels posts made with the same Runnable instance.
 */
package com.media.tobed.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread, now or after a delay, through one shared Handler.
 */
public class ThreadTool {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable, long delayMs) {
        MAIN_HANDLER.postDelayed(runnable, delayMs);
    }

    public static void removeRunnable(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
