/*
 * Turns a JSON array into a list of a given class with one Gson instance per parser; building the
 * type ArrayList<clazz> at runtime makes Gson create clazz elements rather than generic maps.
 */
package com.zenraro.htsound.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonParser {
    private final Gson gson = new Gson();

    /**
     * Parses a JSON array into an ArrayList of the given type.
     */
    public <T> List<T> parseStringToList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
