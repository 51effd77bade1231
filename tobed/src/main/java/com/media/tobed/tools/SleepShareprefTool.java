/*
 * A lazily created singleton wraps one private preferences file. Reads pick the typed getter from
 * the default value's class, writes pick the typed putter from the value's class, and
 * WeekCondition lists are stored as Gson JSON strings. A key must be read with the type it was
 * written with, because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.media.tobed.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.media.tobed.data.WeekCondition;

import java.util.List;

/**
 * The app's one SharedPreferences file. get() reads with the type of the default value.
 */
public class SleepShareprefTool {

    private static final String SP_NAME = "sleep_config";
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SleepShareprefTool instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SleepShareprefTool(Context context) {
        // Only the application context is kept, never the context passed in.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SleepShareprefTool getInstance(Context context) {
        if (instance == null) {
            synchronized (SleepShareprefTool.class) {
                if (instance == null) {
                    instance = new SleepShareprefTool(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // Any default that is not an Integer, Long, Boolean or Float must be a String or null;
            // a null default still returns a stored string.
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public List<WeekCondition> getDataList(String key) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<List<WeekCondition>>() {
            }.getType());
        } catch (Exception e) {
            // A missing key and unparsable JSON both give null.
            return null;
        }
    }

    public void setDataList(String key, List<WeekCondition> list) {
        put(key, list == null ? null : gson.toJson(list));
    }
}
