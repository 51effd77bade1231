/*
 * Connects CustomFragment to its layout. It finds the tab layout, the pager and the play button by
 * id, casts them to their field types, and sends clicks on the play button, the time label and the
 * history view to handleOnclick through debouncing listeners. unbind undoes all of this and may
 * run only once.
 */
package com.zenraro.htsound.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;
import com.zenraro.htsound.view.tab.SlidingTabLayout;

public class CustomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the bindings as already cleared.
   */
  private CustomFragment target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewHistory;

  private View viewTime;

  private View viewPlayMusic;

  @UiThread
  public CustomFragment_ViewBinding(final CustomFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted field name is part of the error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // This view is both the mBtnPlay field and a click source, so it is fetched once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.play_music, "field 'mBtnPlay' and method 'handleOnclick'");
    target.mBtnPlay = Utils.castView(view, R.id.play_music, "field 'mBtnPlay'", ImageView.class);
    viewPlayMusic = view;
    // The debouncing listener drops rapid repeat taps before they reach handleOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'handleOnclick'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'handleOnclick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBtnPlay = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    viewPlayMusic.setOnClickListener(null);
    viewPlayMusic = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
  }
}
