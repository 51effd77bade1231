/*
 * Keeps the app's persisted settings, such as alarm and calendar switches per id, reminder times,
 * sleep and wake weekday lists, music indexes and display counters, behind one object of static
 * accessors. Every getter and setter fetches the SPUtil instance for BaseApplication.appContext
 * again on each call and reads or writes a single string key, so no state is cached here. The `!!`
 * on each call throws a NullPointerException if getInstance returns null. Getters pass their own
 * default, which is returned while the key has never been written.
 */
package com.zenraro.htsound.utils

import com.zenraro.htsound.R
import com.zenraro.htsound.application.BaseApplication
import com.zenraro.htsound.data.WeekStatus

object LocalSettings {
    @JvmStatic
    fun setPushOpen(isOpened: Boolean, musicId: Int) {
        SPUtil.getInstance(BaseApplication.appContext)!!.put("IS_ALARM_OPEN$musicId", isOpened)
    }

    @JvmStatic
    fun isPushOpen(musicType: Int): Boolean {
        return SPUtil.getInstance(BaseApplication.appContext)!!.get(
            "IS_ALARM_OPEN$musicType", true
        )
    }

    @JvmStatic
    var isFirstOpen: Boolean
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("IS_FIRST_OPEN_APP", true)
        set(isFirstTime) {
            SPUtil.getInstance(BaseApplication.appContext)!!
                .put("IS_FIRST_OPEN_APP", isFirstTime)
        }

    @JvmStatic
    fun isCalenderOpen(musicType: Int): Boolean {
        return SPUtil.getInstance(BaseApplication.appContext)!!.get(
            "IS_CALENDER_OPEN$musicType", false
        )
    }

    @JvmStatic
    fun setCalenderOpen(isOpened: Boolean, musicId: Int) {
        SPUtil.getInstance(BaseApplication.appContext)!!.put(
            "IS_CALENDER_OPEN$musicId",
            isOpened
        )
    }

    /**
     * 提醒是否打开
     */
    @JvmStatic
    var isReminderOpen: Boolean
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("IS_REMINDER_OPEN_APP", true)
        set(isOpen) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("IS_REMINDER_OPEN_APP", isOpen)
        }

    /**
     * 播放时间类型，默认 30
     */
    @JvmStatic
    var playTimeType: Int
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("PLAY_TIME", 30)
        set(playTime) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("PLAY_TIME", playTime)
        }

    /**
     * 睡眠周期，未保存时返回默认周期
     */
    @JvmStatic
    var sleepWeek: List<WeekStatus>?
        get() {
            val sleepWeeks = SPUtil.getInstance(BaseApplication.appContext)!!
                .getDataList("SLEEP_WEEK_DAYS")
            // Checking isNotEmpty as well as null means the stored list is only returned when it
            // has at least one entry.
            return if (sleepWeeks != null && sleepWeeks.isNotEmpty()) sleepWeeks else defaultWeeks
        }
        set(weeks) {
            SPUtil.getInstance(BaseApplication.appContext)!!.setDataList("SLEEP_WEEK_DAYS", weeks)
        }

    /**
     * 唤醒周期，未保存时返回默认周期
     */
    @JvmStatic
    var wakeWeek: List<WeekStatus>?
        get() {
            val wakeWeeks = SPUtil.getInstance(BaseApplication.appContext)!!
                .getDataList("WATER_WEEK_DAYS")
            // Same fallback as sleepWeek, applied to the wake list's own key.
            return if (wakeWeeks != null && wakeWeeks.isNotEmpty()) wakeWeeks else defaultWeeks
        }
        set(weeks) {
            SPUtil.getInstance(BaseApplication.appContext)!!.setDataList("WATER_WEEK_DAYS", weeks)
        }

    val defaultWeeks: List<WeekStatus>
        get() {
            // A new list is built on each read, so callers may change it without affecting later
            // reads.
            val weeks: MutableList<WeekStatus> = ArrayList()
            val dayArrays = BaseApplication.appContext!!.resources.getStringArray(R.array.day_string_array)
            // This array is read with the same index as dayArrays, so it must have at least as
            // many entries or the loop throws an index exception.
            val weekArrays = BaseApplication.appContext!!.resources.getStringArray(R.array.day_calender_string_array)
            for (i in dayArrays.indices) {
                // Every default day starts enabled (true) and carries its position i in the
                // resource array as its index.
                val weekStatus = WeekStatus(dayArrays[i], true, i)
                weekStatus.calenderWeekStr = weekArrays[i]
                weeks.add(weekStatus)
            }
            return weeks
        }

    /**
     * 睡眠音乐序号
     */
    @JvmStatic
    var sleepMusicIndex: Int
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("INDEX_SLEEP_MUSIC", 3)
        set(index) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("INDEX_SLEEP_MUSIC", index)
        }

    /**
     * 唤醒音乐序号
     */
    @JvmStatic
    var wakeMusicIndex: Int
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("INDEX_WAKE_MUSIC", 1)
        set(index) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("INDEX_WAKE_MUSIC", index)
        }

    @JvmStatic
    var showPermissionCount: Int
        get() = SPUtil.getInstance(BaseApplication.appContext)!!
            .get("CALENDER_PERMISSION_DIALOG_SHOW_COUNT", 0)
        set(count) {
            SPUtil.getInstance(BaseApplication.appContext)!!
                .put("CALENDER_PERMISSION_DIALOG_SHOW_COUNT", count)
        }

    @JvmStatic
    var cacheDay: String?
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("DATE_TODAY", "")
        set(day) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("DATE_TODAY", day)
        }

    @JvmStatic
    var wakeCacheDay: String?
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("DATE_WAKE_TODAY", "")
        set(day) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("DATE_WAKE_TODAY", day)
        }

    /**
     * 就寝提醒时间
     */
    @JvmStatic
    var bedReminderTime: String?
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("BED_REMINDER_TIME", "22:00")
        set(time) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put(
                "BED_REMINDER_TIME",
                time
            )
        }

    @JvmStatic
    var waterReminderTime: String?
        get() = SPUtil.getInstance(BaseApplication.appContext)!!
            .get("WATER_REMINDER_TIME", "07:00")
        set(time) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("WATER_REMINDER_TIME", time)
        }

    var ratingShowCount: Int
        get() = SPUtil.getInstance(BaseApplication.appContext)!!
            .get("COMMENT_SHOWED_COUNT", 0)
        set(value) {
            SPUtil.getInstance(BaseApplication.appContext)!!
                .put("COMMENT_SHOWED_COUNT", value)
        }

    /**
     * Only counts; nothing in this object increments it on launch.
     */
    var startCount: Int
        get() = SPUtil.getInstance(BaseApplication.appContext)!!.get("OPEN_APP_COUNT", 0)
        set(value) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put("OPEN_APP_COUNT", value)
        }

    @JvmStatic
    var lastSleepTime: String?
        get() = SPUtil.getInstance(BaseApplication.appContext)!!
            .get("LAST_SLEEP_TIME", "")
        set(time) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put(
                "LAST_SLEEP_TIME",
                time
            )
        }

    @JvmStatic
    var lastWakeTime: String?
        get() = SPUtil.getInstance(BaseApplication.appContext)!!
            .get("LAST_WAKE_TIME", "")
        set(time) {
            SPUtil.getInstance(BaseApplication.appContext)!!.put(
                "LAST_WAKE_TIME",
                time
            )
        }

    @JvmStatic
    var hasShowPolicy: Boolean
        get() = SPUtil.getInstance(BaseApplication.appContext)!!
            .get("HAS_SHOW_PRIVACY", false)
        set(shown) {
            SPUtil.getInstance(BaseApplication.appContext)!!
                .put("HAS_SHOW_PRIVACY", shown)
        }

}
