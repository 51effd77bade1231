/*
 * Keeps the app's user settings and counters as properties of one object, each read and written
 * under a fixed string key. Every getter and setter fetches the SleepShareprefTool instance for
 * SleepApp.appContext and calls get or put for a single key, so this object holds no copy of its
 * own. Getters pass a default that is returned while a key is unset. The two week lists fall back
 * to defaultWeeks, which is built from string resources. The calendar and alarm switches use one
 * key per index, formed by appending the index to a prefix.
 */
package com.media.tobed.tools

import com.media.tobed.R
import com.media.tobed.SleepApp
import com.media.tobed.data.WeekCondition

/**
 * Each accessor applies !! to getInstance, so a null instance throws NullPointerException on that
 * access. The key strings are what stored values are found by, so renaming one makes earlier
 * values unreachable and the getter returns its default again.
 */
object UserConfigs {

    var ratingShowCount: Int
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("COMMENT_SHOWED_COUNT", 0)
        set(count) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("COMMENT_SHOWED_COUNT", count)

    /**
     * Stored under OPEN_APP_COUNT and 0 while unset. This accessor only reads and writes the
     * value; it never increments it.
     */
    var startCount: Int
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("OPEN_APP_COUNT", 0)
        set(count) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("OPEN_APP_COUNT", count)

    /**
     * Reads 0 until a count is put under CALENDER_PERMISSION_DIALOG_SHOW_COUNT.
     */
    @JvmStatic
    var showPermissionCount: Int
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("CALENDER_PERMISSION_DIALOG_SHOW_COUNT", 0)
        set(count) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("CALENDER_PERMISSION_DIALOG_SHOW_COUNT", count)

    //播放时间类型
    @JvmStatic
    var playTimeType: Int
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("PLAY_TIME", 30)
        set(value) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("PLAY_TIME", value)


    /**
     * Defaults to an empty string, not null, when DATE_TODAY has never been written. Both this and
     * wakeCacheDay store dates as plain strings that this object never parses.
     */
    @JvmStatic
    var cacheDay: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("DATE_TODAY", "")
        set(date) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("DATE_TODAY", date)


    /**
     * Unlike the other date strings, the unset default here is "0" rather than "".
     */
    @JvmStatic
    var trackStartDay: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("TRACK_STARTDAY", "0")
        set(date) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("TRACK_STARTDAY", date)

    //是否已提示过隐私政权
    @JvmStatic
    var hasShowPolicy: Boolean
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("HAS_AGREE_POLICY", false)
        set(showed) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("HAS_AGREE_POLICY", showed)

    //是否打开追踪
    @JvmStatic
    var isOpenTrack: Boolean
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("IS_OPENTRACK", false)
        set(value) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("IS_OPENTRACK", value)

    //是否今日提醒过入睡
    @JvmStatic
    var isShowBedToady: Boolean
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("IS_SHOWBED_OTODAY", false)
        set(showed) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("IS_SHOWBED_OTODAY", showed)

    //是否今日提醒过起床
    @JvmStatic
    var isShowWakeToady: Boolean
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("IS_SHOWWAKE_OTODAY", false)
        set(showed) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("IS_SHOWWAKE_OTODAY", showed)
    //第一次打开app
    @JvmStatic
    var isFirstOpen: Boolean
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("IS_FIRST_OPEN_APP", true)
        set(value) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("IS_FIRST_OPEN_APP", value)

    //入睡提醒
    @JvmStatic
    var isReminderOpen: Boolean
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("IS_REMINDER_OPEN_APP", true)
        set(value) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("IS_REMINDER_OPEN_APP", value)

    /**
     * 入睡音乐
     * 默认索引
     */
    @JvmStatic
    var sleepMusicIndex: Int
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("INDEX_SLEEP_MUSIC", 4)
        set(index) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("INDEX_SLEEP_MUSIC", index)

    /**
     * 起床音乐
     * 默认索引
     */
    @JvmStatic
    var wakeMusicIndex: Int
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("INDEX_WAKE_MUSIC", 2)
        set(index) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("INDEX_WAKE_MUSIC", index)

    /**
     * 入睡音乐完成时
     */
    @JvmStatic
    var sleepFinishedTime: Long
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("SLEEP_FINISHED_TIME", 0L)
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("SLEEP_FINISHED_TIME", time)

    /**
     * 入睡音乐未播放完成之前时间
     */
    @JvmStatic
    var sleepUnFinishedTime: Long
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("SLEEP_UNFINISHED_TIME", 0L)
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("SLEEP_UNFINISHED_TIME", time)

    /**
     * 起床音乐完成时
     */
    @JvmStatic
    var wakeFinishedTime: Long
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("WAKE_FINISHED_TIME", 0L)
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("WAKE_FINISHED_TIME", time)

    /**
     * 起床音乐未播放完成之前时间
     */
    @JvmStatic
    var wakeUnFinishedTime: Long
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("WAKE_UNFINISHED_TIME", 0L)
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("WAKE_UNFINISHED_TIME", time)

    /**
     * 入睡提醒时间
     */
    @JvmStatic
    var bedReminderTime: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("BED_REMINDER_TIME", "22:00")
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("BED_REMINDER_TIME", time)

    /**
     * 入睡提醒时间
     */
    @JvmStatic
    var bedReminderTime_24: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("BED_REMINDER_TIME_24", "22:00")
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("BED_REMINDER_TIME_24", time)

    /**
     * 起床时间
     */
    @JvmStatic
    var wakeReminderTime: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("WATER_REMINDER_TIME", "07:00")
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("WATER_REMINDER_TIME", time)

    /**
     * 起床时间
     */
    @JvmStatic
    var wakeReminderTime_24: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("WATER_REMINDER_TIME_24", "07:00")
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("WATER_REMINDER_TIME_24", time)

    /**
     * 记录上次睡眠记录时间
     */
    @JvmStatic
    var lastSleepTime: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("LAST_SLEEP_TIME", "")
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("LAST_SLEEP_TIME", time)

    /**
     * 记录上次起床记录时间
     */
    @JvmStatic
    var lastWakeTime: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("LAST_WAKE_TIME", "")
        set(time) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("LAST_WAKE_TIME", time)

    /**
     * 睡觉星期
     */
    @JvmStatic
    var sleepWeek: List<WeekCondition>?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.getDataList("SLEEP_WEEK_DAYS")
                .let { if (it.isNullOrEmpty()) defaultWeeks else it }

        set(weeks) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.setDataList("SLEEP_WEEK_DAYS", weeks)

    /**
     * 起床星期
     */
    @JvmStatic
    var wakeWeek: List<WeekCondition>?
        get(){
            // Same fallback as sleepWeek, but under WATER_WEEK_DAYS. wakeReminderTime and
            // wakeReminderTime_24 use the same WATER prefix, so keys must be copied exactly when
            // adding related settings.
            var list = SleepShareprefTool.getInstance(SleepApp.appContext)!!.getDataList("WATER_WEEK_DAYS")
            // A stored list that is null or empty both give defaults. Saving an empty list
            // therefore reads back as the full default week, with true set on every entry.
            if(list.isNullOrEmpty()){
                list = defaultWeeks
            }
            return list
        }

        set(weeks) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.setDataList("WATER_WEEK_DAYS", weeks)

    /**
     * 日历提醒是否开启
     * @param index
     */
    @JvmStatic
    fun isCalenderOpen(index: Int): Boolean {
        // The key is the prefix plus the decimal index: index 0 reads IS_CALENDER_OPEN0 and index
        // 3 reads IS_CALENDER_OPEN3. An index that was never set returns false.
        return SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("IS_CALENDER_OPEN" + index, false)
    }

    /**
     * 设置日历提醒是否开启
     * @param push 是否提醒
     * @param index 索引
     */
    @JvmStatic
    fun setCalenderOpen(push: Boolean, index: Int) {
        // Writes under the same prefix-plus-index key that isCalenderOpen reads, so both calls
        // must get the same index for one setting.
        SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("IS_CALENDER_OPEN" + index, push)
    }

    /**
     * 闹钟提醒是否开启
     * @param index
     */
    @JvmStatic
    fun isPushOpen(index: Int): Boolean {
        // Unlike the calendar switch, an unset index defaults to true. For example, isPushOpen(1)
        // is true until setPushOpen(false, 1) stores false under IS_ALARM_OPEN1.
        return SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("IS_ALARM_OPEN" + index, true)
    }

    /**
     * 设置闹钟提醒是否开启
     * @param push 是否提醒
     * @param index 索引
     */
    @JvmStatic
    fun setPushOpen(push: Boolean, index: Int) {
        // Pairs with isPushOpen through the key IS_ALARM_OPEN followed by the index.
        SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("IS_ALARM_OPEN" + index, push)
    }

    /**
     * 默认星期列表，全部选中
     */
    val defaultWeeks: List<WeekCondition>
        get() {
            // A new list is built on every access, so changes made to the returned list do not
            // affect later calls and are not saved.
            var result = ArrayList<WeekCondition>()
            // SleepApp.appContext is dereferenced with !!, so this throws if the application
            // context is not yet set.
            val weeks =
                SleepApp.appContext!!.resources.getStringArray(R.array.week_date_string_array)
            // Read by the same position as the week array, so this array needs at least as many
            // entries as weeks. A shorter array throws ArrayIndexOutOfBoundsException when the
            // loop reaches a missing position.
            val weeksChinese =
                SleepApp.appContext!!.resources.getStringArray(R.array.week_date_string_array_chinese)
            (0 until weeks.size).forEach {
                // Position i pairs the i-th entry of each array. With seven entries the result
                // holds WeekCondition objects with the last argument set to 0 through 6, in
                // resource order.
                var title = weeks[it]
                var chinese = weeksChinese[it]
                // Each entry gets true as its third argument, so every day in the default list has
                // that flag set.
                var week = WeekCondition(title, chinese, true, it)
                result.add(week)
            }
            // The list's length follows the week_date_string_array resource rather than a fixed
            // count.
            return result

        }

    /**
     * Wake-side counterpart of cacheDay, stored under DATE_WAKE_TODAY and read as "" until first
     * written.
     */
    @JvmStatic
    var wakeCacheDay: String?
        get() = SleepShareprefTool.getInstance(SleepApp.appContext)!!.get("DATE_WAKE_TODAY", "")
        set(date) = SleepShareprefTool.getInstance(SleepApp.appContext)!!.put("DATE_WAKE_TODAY", date)
}
