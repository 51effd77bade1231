/*
 * Gson exclusion strategy that drops every field named mediaPlayer, in any class, when parsing or
 * writing JSON, and never excludes a whole class.
 */
package com.zenraro.htsound.ui.activity;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class SkipMediaPlayerStrategy implements ExclusionStrategy {

    final SplashActivity activity;

    SkipMediaPlayerStrategy(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getName().equals("mediaPlayer");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
