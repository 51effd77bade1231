/*
 * A LinearLayoutManager, vertical by default, whose layout pass swallows index errors, so a
 * RecyclerView whose data shifted under it keeps running.
 */
package com.media.tobed.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.tools.SleepLog;

/**
 * LinearLayoutManager that survives a list changed without a notify (logs instead of crashing).
 */
public class SleepLinearLayoutManager extends LinearLayoutManager {

    public SleepLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught and logged with its message; nothing is
        // retried, and any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            SleepLog.e("layout children:" + e.getMessage());
        }
    }
}
