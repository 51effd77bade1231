/*
 * Connects the fragment's fields to views in its inflated layout and sends clicks on the bed-time
 * and sound rows to handleOnclick. The constructor looks up each view by id and throws if a
 * required view is missing or of the wrong type. unbind clears the fields and click listeners and
 * may run only once per binding.
 */
package com.zenraro.htsound.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;
import com.zenraro.htsound.view.SettingSwitcher;

public class ReminderFragment_ViewBinding implements Unbinder {
  private ReminderFragment target;

  /**
   * Kept so that unbind can detach the click listeners after the fragment's fields are cleared.
   */
  private View viewLayoutBed;

  private View viewLayoutSound;

  @UiThread
  public ReminderFragment_ViewBinding(final ReminderFragment target, View source) {
    this.target = target;

    target.weekList = Utils.findRequiredViewAsType(source, R.id.rc_day_list, "field 'weekList'", RecyclerView.class);
    target.tvRemider = Utils.findRequiredViewAsType(source, R.id.tv_bed_time, "field 'tvRemider'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The bed row is both a field and a click target, so one lookup serves both.
    viewLayoutBed = Utils.findRequiredView(source, R.id.layout_bed, "field 'layoutBed' and method 'handleOnclick'");
    target.layoutBed = viewLayoutBed;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not open a picker twice.
    viewLayoutBed.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'tvSound'", TextView.class);
    target.calenderSwitcher = Utils.findRequiredViewAsType(source, R.id.calender_switcher, "field 'calenderSwitcher'", SettingSwitcher.class);
    target.alarmSwitcher = Utils.findRequiredViewAsType(source, R.id.alarm_switcher, "field 'alarmSwitcher'", SettingSwitcher.class);
    // The sound row has no field and is bound only for its click.
    viewLayoutSound = Utils.findRequiredView(source, R.id.layout_sound, "method 'handleOnclick'");
    viewLayoutSound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekList = null;
    target.tvRemider = null;
    target.tvTitle = null;
    target.layoutBed = null;
    target.tvSound = null;
    target.calenderSwitcher = null;
    target.alarmSwitcher = null;

    // The listeners are removed so the views no longer hold this binding or its fragment.
    viewLayoutBed.setOnClickListener(null);
    viewLayoutBed = null;
    viewLayoutSound.setOnClickListener(null);
    viewLayoutSound = null;
  }
}
