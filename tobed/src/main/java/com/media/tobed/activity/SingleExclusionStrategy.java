/*
 * Tells Gson to skip six fields that are set at run time, matching them by name alone; the Context
 * argument is not kept.
 */
package com.media.tobed.activity;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Leaves the play state of a sound out of the catalogue parse: those fields are set at run time.
 */
public class SingleExclusionStrategy implements ExclusionStrategy {

    public SingleExclusionStrategy(Context context) {
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Only the field name is checked, so a field with one of these names is skipped in every
        // class this Gson instance handles, not only in sound classes.
        switch (f.getName()) {
            case "soundRes":
            case "isSave":
            case "temSound":
            case "isSelected":
            case "isPlaying":
            case "isDownloading":
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
