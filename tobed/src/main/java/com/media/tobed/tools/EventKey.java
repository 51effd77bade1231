/*
 * Both calls use SleepApp.appContext and catch every Throwable, so an analytics failure is logged
 * and never reaches the caller. The three-argument form sends one attribute in a fresh map.
 */
package com.media.tobed.tools;

import com.media.tobed.SleepApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events, sent to Umeng.
 */
public class EventKey {

    public static void event(String key) {
        try {
            MobclickAgent.onEvent(SleepApp.appContext, key);
        } catch (Throwable e) {
            SleepLog.e("event fail:" + e.getMessage());
        }
    }

    public static void event(String key, String attr, Object value) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put(attr, value);
            MobclickAgent.onEventObject(SleepApp.appContext, key, map);
        } catch (Throwable e) {
            SleepLog.e("event fail:" + e.getMessage());
        }
    }
}
