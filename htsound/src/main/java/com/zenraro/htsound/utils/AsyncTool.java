package com.zenraro.htsound.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncTool {
    /**
     * Sets the amount of time an idle thread will wait for a task before terminating
     */
    private static final int KEEP_ALIVE_SECONDS = 30;
    /**
     * Gets the number of available cores
     * (not always the same as the maximum number of cores)
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Sets the initial threadpool size to between 2 and 4
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * Sets the maximum threadpool size to twice the core count plus one
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static Looper mainLooper = Looper.getMainLooper();

    public static Handler mainHandler = new Handler(mainLooper);

    private static ExecutorService executor = null;

    @SuppressLint("NewApi")
    public static ExecutorService obtainExecutor() {
        if (executor == null) {
            // Pool sizes come from the processor count: with 8 processors the core is 4 and the
            // max 17; with 2 processors, core 2 and max 5. Extra threads start only once the
            // 128-slot queue is full, and beyond that the default policy rejects the submit.
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(128), sThreadFactory);
        }
        return executor;
    }

    /**
     * A {@link ThreadFactory} for the background executor threads.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "SyncUtil #" + mCount.getAndIncrement());
        }
    };

    public static void removeRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Always posts, even from the main thread; pass the same instance to removeRunnable to cancel
     * it.
     */
    public static void runOnMainThread(Runnable runnable, long delayms) {
        mainHandler.postDelayed(runnable, delayms);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs at once, before this returns; elsewhere it queues
        // behind pending main-thread work.
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
