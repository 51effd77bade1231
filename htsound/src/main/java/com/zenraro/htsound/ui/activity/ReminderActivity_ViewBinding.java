/*
 * Connects ReminderActivity's tab strip and pager fields to the required views with ids tab_layout
 * and view_pager, failing at construction if either is missing or of another type. unbind clears
 * both fields and throws if called twice.
 */
package com.zenraro.htsound.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;
import com.zenraro.htsound.view.tab.SlidingTabLayout;

public class ReminderActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private ReminderActivity target;

    @UiThread
    public ReminderActivity_ViewBinding(ReminderActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminderActivity_ViewBinding(ReminderActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tab_layout,
                "field 'tabLayout'",
                SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.view_pager,
                "field 'viewPager'",
                ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ReminderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
