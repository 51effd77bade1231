/*
 * A grid layout manager with the given span count that adds nothing to GridLayoutManager's
 * behaviour.
 */
package com.zenraro.htsound.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout of the app's grids.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
