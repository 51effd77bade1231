/*
 * Passes only the context, so lists keep LinearLayoutManager's default vertical, unreversed
 * layout.
 */
package com.zenraro.htsound.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout of the app's lists.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
