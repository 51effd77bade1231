/*
 * start creates one wake lock on first use and acquires it when it is not held; stop releases it;
 * handleIntent only calls start. Because the lock is not reference counted, any number of starts
 * needs a single stop.
 */
package com.media.tobed.service.living;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while SleepService runs, so its watcher goes on checking the reminder times
 * with the screen off.
 */
public class KeepAliveHelper {
    private static final String WAKE_LOCK_TAG = "tobed:KeepAlive";

    private final Context context;
    private PowerManager.WakeLock wakeLock;

    public KeepAliveHelper(Context context) {
        this.context = context;
    }

    public void start() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return;
            }
            // A partial lock keeps the CPU running while the screen is allowed to turn off.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            // No timeout is given, so the lock stays held until stop.
            wakeLock.acquire();
        }
    }

    public void stop() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Each start command, also the system's restart with a null intent, takes the lock again.
     */
    public void handleIntent(Intent intent) {
        start();
    }
}
