/*
 * Binds tabs to a ViewPager, then retitles them in order from a list of TabItem.
 */
package com.media.tobed.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * TabLayout whose tabs take their titles from a list of TabItem.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager, List<TabItem> items) {
        setupWithViewPager(viewPager);
        // Tabs come from the pager's adapter, so titles apply by index only up to the shorter of
        // tabs and items. With 4 tabs and 3 items, the fourth keeps the adapter's page title.
        for (int i = 0; i < getTabCount() && i < items.size(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setText(items.get(i).title);
            }
        }
    }
}
