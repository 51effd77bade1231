/*
 * Binds MainActivity's pager, tab bar, play widget, history list and drawer to their ids.
 * Debounced clicks go from the play widget to onPlayWedgitClick and from btn_close_page to
 * handleOnclick. The play widget is stored both in the activity's soundWedgit field and in
 * playMusicView, so unbind can still remove its listener after nulling the field. unbind nulls
 * every bound field, removes both listeners, and throws if called again.
 */
package com.media.tobed.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.media.tobed.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View playMusicView;
  private View closePageView;

  /**
   * Searches the ids under the window's decor view.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container_vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // One lookup serves both the field and the click method; the description names both so the
    // exception thrown when the id is absent says what needed it.
    view = Utils.findRequiredView(source, R.id.play_music, "field 'soundWedgit' and method 'onPlayWedgitClick'");
    target.soundWedgit = view;
    playMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayWedgitClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist_history, "field 'recyclerView'", RecyclerView.class);
    target.mainDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mainDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close_page, "method 'handleOnclick'");
    closePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching the activity
    // twice.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.soundWedgit = null;
    target.recyclerView = null;
    target.mainDrawer = null;

    playMusicView.setOnClickListener(null);
    playMusicView = null;
    closePageView.setOnClickListener(null);
    closePageView = null;
  }
}
