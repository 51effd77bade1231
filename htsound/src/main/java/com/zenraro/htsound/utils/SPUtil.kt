/*
 * Wraps the private SharedPreferences file "main_preference" with typed getters and setters and a
 * Gson-backed store for WeekStatus lists. The constructor assigns the companion's shared
 * preferences field, so a constructor call, normally the first getInstance call, must run with a
 * non-null Context before any method is used. Writes use apply, which updates memory at once and
 * saves to disk in the background. Lists are stored as one JSON string under a tag and parsed back
 * with a TypeToken for List<WeekStatus>.
 */
package com.zenraro.htsound.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenraro.htsound.data.WeekStatus

class SPUtil(context: Context?) {
    init {
        // Each construction reassigns the companion field, and a null context throws here.
        sharedPreferences = context!!.getSharedPreferences("main_preference", Context.MODE_PRIVATE)
    }

    /**
     * As operator overloads, these let callers write sp[key, default], and the default comes back
     * when the key is absent.
     */
    operator fun get(key: String?, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    operator fun get(key: String?, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    operator fun get(key: String?, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    operator fun get(key: String?, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    fun put(key: String?, object2store: String?) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(key, object2store)
        sharedPreferencesEditor.apply()
    }

    fun put(key: String?, object2store: Boolean) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putBoolean(key, object2store)
        sharedPreferencesEditor.apply()
    }

    fun put(key: String?, object2store: Int) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putInt(key, object2store)
        sharedPreferencesEditor.apply()
    }

    fun put(key: String?, object2store: Long) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putLong(key, object2store)
        sharedPreferencesEditor.apply()
    }

    //获取list
    fun getDataList(tag: String?): List<WeekStatus> {
        var datalist: List<WeekStatus> = ArrayList()
        // When no string is stored under the tag, the empty list is returned.
        val strJson = sharedPreferences.getString(tag, null) ?: return datalist
        val gson = Gson()
        // The TypeToken keeps the generic element type, so Gson builds WeekStatus objects rather
        // than plain maps.
        datalist = gson.fromJson<List<WeekStatus>>(strJson, object : TypeToken<List<WeekStatus?>?>() {}.type)
        return datalist
    }

    //保存list
    fun setDataList(tag: String?, datalist: List<WeekStatus>?) {
        // A null or empty list writes nothing, so any list saved earlier under the tag stays in
        // place.
        if (null == datalist || datalist.size <= 0) return
        val gson = Gson()
        val strJson = gson.toJson(datalist)
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(tag, strJson)
        sharedPreferencesEditor.apply()
    }

    companion object {
        private lateinit var sharedPreferences: SharedPreferences
        private var instance: SPUtil? = null

        @JvmStatic
        fun getInstance(context: Context?): SPUtil? {
            // Only the first call builds the instance, and later calls ignore their context
            // argument.
            if (instance == null) {
                instance = SPUtil(context)
            }
            return instance
        }
    }
}
