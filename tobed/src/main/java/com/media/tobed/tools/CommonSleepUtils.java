/*
 * Starts the app's service in the form each Android version accepts, reads a device id, and
 * converts dp to pixels with the system display metrics.
 */
package com.media.tobed.tools;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

public class CommonSleepUtils {

    /**
     * The service calls startForeground, so from Android O it is started as a foreground service.
     */
    public static void startService(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            SleepLog.e("start service fail:" + e.getMessage());
        }
    }

    public static String getDeviceId(Context context) {
        new SleepUuidGenerater(context);
        return String.valueOf(SleepUuidGenerater.Companion.getDeviceUuid());
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
