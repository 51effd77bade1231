/*
 * Each array element is converted on its own with one shared Gson. Any failure, even one bad
 * element, is logged and gives null instead of a partial list, while an empty array gives an empty
 * list.
 */
package com.media.tobed.tools;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a JSON array into a list of the given class. Returns null when the text is no array.
 */
public class SleepJsonParser {

    private final Gson gson = new Gson();

    public <T> List<T> parseStringToList(String json, Class<T> cls) {
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            SleepLog.e("parse json fail:" + e.getMessage());
            return null;
        }
    }
}
