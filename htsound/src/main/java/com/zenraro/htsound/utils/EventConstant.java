/*
 * Holds the analytics event IDs and reports them through MobclickAgent. Every public event
 * overload ends in the private event(eventId, params), whose map comes from createParams: the
 * phone model, a fixed app version string, the default time-zone ID and one caller key/value pair.
 * Numeric and boolean values are turned into strings first. Exceptions thrown while reporting are
 * caught and printed, so a failed analytics call never reaches the caller.
 */
package com.zenraro.htsound.utils;

import android.os.Build;

import com.zenraro.htsound.application.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 事件常量类
 */
public class EventConstant {
//-------------------------------------底部打开历史------------------------------------------

 public static final String KEY_HISTORY_SHOW = "history_show";  //进入二级页

 public static final String KEY_HISTORY_CLOSE = "history_close";  //关闭二级页

 public static final String KEY_HISTORY_CHOSE = "history_chose";  //点击某个历史


 //-------------------------------------底部定时器-------------------------------------------

 public static final String KEY_TIMER_SHOW = "timer_show";  //进入二级页

 public static final String KEY_TIMER_CLOSE = "timer_close";  //关闭二级页

 public static final String KEY_TIMER_CHOSE = "timer_chose";  //选择某模式

 /**
  * Read once when the class is initialized, so a later change to the device's default time zone is
  * not reflected in reported events.
  */
 private static String timeZoneId = TimeZone.getDefault().getID();
 public static final String KEY_1_SLEEP_SHOW = "1_sleep_show";   //睡眠首页
 public static final String KEY_SLEEP_CLICK = "sleep_click";     //睡眠首页点击
 public static final String KEY_SLEEP_CLICK_TO_PLAYER = "sleep_click_to_player";   //睡眠首页点击 播放页面

 public static final String KEY_1_PLAYER_SHOW = "1_player_show";   //播放器页
 public static final String KEY_PLAYER_CLICK_TIMER = "player_click_timer";  //播放器页点击 定时器
 public static final String KEY_PLAYER_CLICK_HISTORY = "player_click_history";  //播放器页点击 历史
 public static final String KEY_PLAYER_CLICK_ADDFAV = "player_click_addfav";  //播放器页点击 保存收藏
 public static final String KEY_PLAYER_CLICK_SWITCH = "player_click_switch";  //播放器页点击 切换
 public static final String KEY_PLAYER_SOUND_SWITCH = "player_sound_switch";  //播放器页声源切换
 public static final String KEY_PLAYER_SOUND_EDIT   = "player_sound_edit";    //播放器页声源梳理
 public static final String KEY_PLAYER_SOUND_RESET  = "player_sound_reset"; //播放器页声源 重置


 public static final String KEY_CUSTOM_ADDFAV_SHOW = "custom_addfav_show"; //弹窗-保存收藏
 public static final String KEY_CUSTOM_ADDFAV_SAVE = "custom_addfav_save"; //弹窗-点击保存
 public static final String KEY_CUSTOM_ADDFAV_CLOSE =  "custom_addfav_close"; //弹窗-点击关闭

 public static final String KEY_1_CLICK_TO_PLAYER = "1_click_to_player";   //首页点击 播放页面
 public static final String KEY_1_CUSTOM_SHOW  = "1_custom_show";  //一级lab自定义页面
 public static final String  KEY_CUSTOM_CLICK_TIMER = "custom_click_timer"; //一级lab自定义页点击定时器
 public static final String  KEY_CUSTOM_CLICK_HISTORY = "custom_click_history"; //一级lab自定义页点击历史
 public static final String  KEY_CUSTOM_CLICK_ADDFAV = "custom_click_addfav"; //一级lab自定义页点击收藏
 public static final String  KEY_CUSTOM_CLICK_SWITCH = "custom_click_switch"; //一级lab自定义页点击切换
 public static final String  KEY_CUSTOM_CLICK = "custom_click"; //一级lab自定义页点击

 public static final String KEY_CUSTOM_FAV_SHOW="custom_fav_show";//一级lab自定义页收藏
 public static final String KEY_CUSTOM_FAV_CLICK = "custom_fav_click";
 public static final String KEY_CUSTOM_FAV_CLICK_DEL = "custom_fav_click_del";

 public static final String KEY_DEVSOUND_SHOW = "devsound_show";   //弹窗页面
 public static final String KEY_DEVSOUND_CLOSE = "devsound_close";   //关闭弹窗页面
 public static final String KEY_DEVSOUND_EDIT  = "devsound_edit"; //编辑设备声源



 public static final String KEY_UNLOCK_SHOW = "unlock_show";   //锁屏页
 public static final String KEY_UNLOCK_PLAY_CLICK = "unlock_play_clic";   //锁屏页 播放按钮点击


 /**
  * A new map is built for every call. The caller's pair is put last, so a key of "phoneModel",
  * "appVersion" or "timeZone" overwrites the common entry with the same name.
  */
 private static Map<String, String> createParams(String key, String value) {
  Map<String, String> params = new HashMap<>();
  params.put("phoneModel", Build.MODEL);
  params.put("appVersion", "1.0.2");
  params.put("timeZone", timeZoneId); //用户时区，传过来
  params.put(key, value);

  return params;
 }

 /**
  * All other overloads funnel here; catching Exception keeps reporting failures away from UI code.
  */
 private static void event(String eventId, Map<String, String> params) {
  try {
   MobclickAgent.onEvent(BaseApplication.appContext, eventId, params);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * Uses the event ID itself as the parameter key. For example, event(KEY_TIMER_SHOW) sends
  * {timer_show=defaultLabel} plus the three common entries.
  */
 public static void event(String eventId) {

  event(eventId, createParams(eventId, "defaultLabel"));
 }

 /**
  * Here the caller names the key, but the value is still the fixed "defaultLabel".
  */
 public static void event(String eventId, String key) {
  event(eventId, createParams(key, "defaultLabel"));
 }

 public static void event(String eventId, String key, String value) {
  event(eventId, createParams(key, value));
 }

 /**
  * Converted with String.valueOf, so 5 is sent as "5"; the boolean and long overloads below work
  * the same way.
  */
 public static void event(String eventId, String key, int value) {
  event(eventId, key, String.valueOf(value));
 }

 public static void event(String eventId, String key, boolean value) {
  event(eventId, key, String.valueOf(value));
 }

 public static void event(String eventId, String key, long value) {
  event(eventId, key, String.valueOf(value));
 }
}
