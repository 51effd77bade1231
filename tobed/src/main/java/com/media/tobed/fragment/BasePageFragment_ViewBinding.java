/*
 * Assigns BasePageFragment's tab layout and pager fields from views found by id in the inflated
 * layout, and unbind sets those fields back to null. The lookup fails with an error naming the
 * field if a view is missing or has another type.
 */
package com.media.tobed.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.media.tobed.R;
import com.media.tobed.view.tab.CustomTabLayout;

public class BasePageFragment_ViewBinding implements Unbinder {
  private BasePageFragment target;

  @UiThread
  public BasePageFragment_ViewBinding(BasePageFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePageFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
