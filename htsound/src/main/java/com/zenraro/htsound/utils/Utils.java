/*
 * Static helpers. They make an activity translucent by calling hidden Activity methods through
 * reflection, convert dp and read screen metrics, and keep a persisted device ID. They also read
 * the version name, look up resources, hide the keyboard, check whether this app's task is on top,
 * compute an MD5 hex string and start a service behind a preference flag. Many of them read
 * BaseApplication.appContext, so they need it set before use.
 */
package com.zenraro.htsound.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.zenraro.htsound.application.BaseApplication;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Utils {


    private Utils() {

        throw new RuntimeException("cat not init");
    }

    /**
     * Picks the reflection path by SDK level. From Lollipop on, the call also passes the
     * activity's own ActivityOptions.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)// Android 5.x
        {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }

    /**
     * Reads the private ActivityOptions through getActivityOptions, then calls
     * convertToTranslucent(listener, options) with a null listener. Any Throwable is swallowed, so
     * when it fails the activity just keeps its current appearance.
     */
    private static void convertActivityToTranslucentAfterL(Activity activity) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is found by nested-class name; if several nested classes match,
            // the last one wins.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListenerClazz, ActivityOptions.class);
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(activity, null, options);
            }

        } catch (Throwable t) {
        }
    }


    /**
     * Calls the one-argument convertToTranslucent with a null listener; failures are swallowed as
     * in the other path.
     */
    public static void convertActivityToTranslucentBeforeL(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example, dp
     * 10 at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dp2px(float dp) {
        final float scale = BaseApplication.appContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * The first call computes the ID and stores it under "device_id"; later calls return the
     * stored value. A UuidFactory is constructed with the context before its companion's
     * getDeviceUuid is read. When that UUID is null, Settings.Secure ANDROID_ID is used instead.
     * apply() writes the value asynchronously.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("device_id", null);

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        new UuidFactory(context);
        UUID uuid = UuidFactory.Companion.getDeviceUuid();
        String uid;
        if (uuid == null) {
            uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            uid = uuid.toString();
        }
        sharedPreferences.edit().putString("device_id", uid).apply();

        return uid;

    }

    /**
     * 获取版本名称
     */
    public static String getLocalVersionName() {
        // Stays "" when the package lookup throws NameNotFoundException.
        String versionName = "";
        try {
            PackageManager packageManager = BaseApplication.appContext.getApplicationContext().getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(
                    BaseApplication.appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * getIdentifier returns 0 when no resource in this package matches, for example
     * getResIdByString("drawable", "icon") when no such drawable exists.
     */
    public static int getResIdByString(String type, String sourceName) {
        return BaseApplication.appContext.getResources().getIdentifier(sourceName, type, BaseApplication.appContext.getPackageName());
    }

    public static int getScreenHeight() {
        return BaseApplication.appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return BaseApplication.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取系统的语言与国家代码
     */
    public static String getSystemLanguage() {
        // For example "en-US". When the locale has no country the result ends with a dash, such as
        // "en-".
        Locale locale = Locale.getDefault();
        return (locale.getLanguage() + "-" + locale.getCountry());
    }

    /**
     * 隐藏输入法键盘
     */
    public static void hideSoftInput(Activity activity) {
        // When nothing has focus, a new View is used so the call below still has a view to take a
        // token from.
        View tmpView = activity.getCurrentFocus();
        if (tmpView == null) {
            tmpView = new View(activity);
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            LogUtil.e("hideSoftInput InputMethodManager is null");
            return;
        }

        imm.hideSoftInputFromWindow(tmpView.getWindowToken(), 0);
    }

    /**
     * Uses the application context's input manager; v must be non-null.
     */
    public static void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) BaseApplication.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            LogUtil.e("hideSoftInput InputMethodManager is null");
            return;
        }

        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * getRunningTasks(1) returns the most recent task. The result is true only when that task's
     * top and base activities both belong to this package.
     */
    public static boolean isCurAppTop(Context context) {
        if (null == context) {
            return false;
        }
        String pkgName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        if (null != list && list.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = list.get(0);
            String top = runningTaskInfo.topActivity.getPackageName();
            String bottom = runningTaskInfo.baseActivity.getPackageName();
            if (top.equals(pkgName) && bottom.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" for null or empty input, and also when MD5 is unavailable. Otherwise the result
     * is 32 lowercase hex characters. The text is encoded with the platform default charset.
     */
    @NonNull
    public static String md5(String str) {
        String result = "";
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, and single digits
                // are zero-padded. So byte -1 gives "ff" and byte 10 gives "0a".
                String ss = Integer.toHexString(b & 0xff);
                if (ss.length() == 1) {
                    ss = "0" + ss;
                }
                sb.append(ss);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Nothing starts when the "IS_OPEN_NOTIFICATION_BAR" preference is false; the preference
     * defaults to true. From Android O on, startForegroundService is used, which expects the
     * service to call startForeground soon after it starts. Exceptions are swallowed.
     */
    public static void startService(Context context,Intent it){
        try {
            boolean IS_OPEN_NOTIFICATION_BAR = SPUtil.getInstance(context).get("IS_OPEN_NOTIFICATION_BAR", true);
            if(!IS_OPEN_NOTIFICATION_BAR){
                return;
            }
            LogUtil.e("=======================================startService =================="+it);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(it);
            }else{
                context.startService(it);
            }
        } catch (Exception e) {
        }
    }

}
