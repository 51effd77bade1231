/*
 * Owns one partial wake lock for as long as the instance lives. start creates the lock lazily and
 * acquires it, onIntent runs start again, and stop releases it.
 */
package com.zenraro.htsound.service.alive;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while DaemonService runs, so its watcher thread goes on polling the reminder
 * times with the screen off.
 */
public class AliveMonitor {
    private static final String WAKE_LOCK_TAG = "htsound:AliveMonitor";

    private final Context context;
    private PowerManager.WakeLock wakeLock;

    public AliveMonitor(Context context) {
        this.context = context;
    }

    /**
     * Takes the partial wake lock once; calling it again while it is held changes nothing.
     */
    public void start() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Without a power service, start does nothing and wakeLock stays null, so stop does
            // nothing either.
            if (powerManager == null) {
                return;
            }
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
            // The lock does not count references: one release frees it, however many acquire calls
            // came before.
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            // acquire without a timeout keeps the lock until stop runs.
            wakeLock.acquire();
        }
    }

    public void stop() {
        if (wakeLock != null && wakeLock.isHeld()) {
            // Leaving wakeLock set lets a later start acquire the same lock again.
            wakeLock.release();
        }
    }

    /**
     * Each start command (also the system's restart with a null intent) makes sure the lock is
     * held again.
     */
    public void onIntent(Intent intent) {
        start();
    }
}
