/*
 * dp2px forwards to CommonSleepUtils; isCurAppTop finds this package's process among the running
 * processes and reports whether its importance is foreground.
 */
package com.media.tobed.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.media.tobed.SleepApp;

import java.util.List;

public class UIUtils {

    public static int dp2px(float dp) {
        return CommonSleepUtils.dp2px(dp);
    }

    public static int dp2px(int dp) {
        return CommonSleepUtils.dp2px(dp);
    }

    /**
     * True when this app's process is in the foreground (one of its activities is on top).
     */
    public static boolean isCurAppTop(Activity activity) {
        // Without an activity the application context is used; when both are null the answer is
        // false.
        Context context = activity != null ? activity : SleepApp.appContext;
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly after the package is checked, so a process with any
            // other name is skipped.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
