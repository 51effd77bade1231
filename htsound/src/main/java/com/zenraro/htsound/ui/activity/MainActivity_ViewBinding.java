/*
 * Connects MainActivity's view fields to the views with matching ids under a root view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root;
 * every lookup is required, so a missing id or a view of the wrong type fails during construction,
 * and the quoted field name identifies which field in the error.
 */
package com.zenraro.htsound.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set on construction and cleared by unbind; null means the bindings are already gone.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.container_vp,
                "field 'viewPager'",
                ViewPager.class);
        target.tabLayout = Utils.findRequiredView(source,
                R.id.bottom_table_layout,
                "field 'tabLayout'");
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout,
                "field 'drawerLayout'", DrawerLayout.class);
        target.item1 = Utils.findRequiredView(source,
                R.id.item1, "field 'item1'");
        target.item2 = Utils.findRequiredView(source,
                R.id.item2, "field 'item2'");
        target.item3 = Utils.findRequiredView(source,
                R.id.item3, "field 'item3'");
        target.more = Utils.findRequiredView(source,
                R.id.more, "field 'more'");
        target.titleLayout = Utils.findRequiredView(source,
                R.id.layout_title, "field 'titleLayout'");
        target.versionName = Utils.findRequiredViewAsType(source,
                R.id.version_name,
                "field 'versionName'",
                TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so this object no longer holds the activity.
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.drawerLayout = null;
        target.item1 = null;
        target.item2 = null;
        target.item3 = null;
        target.more = null;
        target.titleLayout = null;
        target.versionName = null;
    }
}
