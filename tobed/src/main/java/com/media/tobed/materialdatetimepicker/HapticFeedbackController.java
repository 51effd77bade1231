/*
 * Gives short haptic ticks through the system vibrator, but only when the app holds the VIBRATE
 * permission and the system haptic feedback setting is on, and at most once per 125 ms. start()
 * fetches the vibrator, reads the setting and registers an observer that keeps hapticEnabled in
 * step with it. stop() drops the vibrator and unregisters the observer, after which tryVibrate
 * does nothing.
 */
package com.media.tobed.materialdatetimepicker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticFeedbackController {

    private static final int VIBRATE_DURATION_MS = 50;
    private static final int VIBRATE_INTERVAL_MS = 125;

    private final Context context;

    private final ContentObserver settingsObserver;

    private Vibrator vibrator;
    private long lastVibrateTime;
    private boolean hapticEnabled;

    public HapticFeedbackController(Context context) {
        this.context = context;

        settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = isHapticEnabled(HapticFeedbackController.this.context);
            }
        };
    }

    private static boolean isHapticEnabled(Context context) {
        // A missing setting falls back to 0 and so counts as disabled.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    private boolean hasVibratePermission(Context context) {
        PackageManager pm = context.getPackageManager();
        int hasPerm = pm.checkPermission(
                android.Manifest.permission.VIBRATE, context.getPackageName());
        return hasPerm == PackageManager.PERMISSION_GRANTED;
    }

    public void stop() {
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public void tryVibrate() {
        if (vibrator != null && hapticEnabled) {
            long now = SystemClock.uptimeMillis();
            // The rate limit uses uptime: after a tick at 1000, a call at 1100 is skipped (100 <
            // 125) and one at 1125 vibrates for 50 ms.
            if (now - lastVibrateTime >= VIBRATE_INTERVAL_MS) {
                vibrator.vibrate(VIBRATE_DURATION_MS);
                lastVibrateTime = now;
            }
        }
    }

    public void start() {
        // Without the permission the vibrator stays null, and tryVibrate stays silent.
        if (hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        hapticEnabled = isHapticEnabled(context);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(uri, false, settingsObserver);
    }
}
