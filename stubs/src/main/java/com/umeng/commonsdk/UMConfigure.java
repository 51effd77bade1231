/*
 * Both methods have empty bodies and ignore every argument, unlike Umeng's own UMConfigure, whose
 * init starts its SDK and whose setLogEnabled switches its logging.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). The served 9.5.6 jar cannot run on a
 * JVM: its classes carry broken stack map frames (VerifyError when loaded), so Robolectric cannot
 * load them. The members both apps call; the events are kept by the MobclickAgent stand-in.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
