/*
 * Binds the schedule layout's views into the fragment's fields and sends clicks on the start,
 * bed-time and wake-time views to its handleOnClick. The constructor does all lookups at once, and
 * unbind clears the same fields and listeners. Unbind may run only once per binding.
 */
package com.media.tobed.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.media.tobed.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View viewStartTrack;

  private View viewBedTime;

  private View viewWakeTime;

  @UiThread
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than on first use.
    target.layout_track = Utils.findRequiredView(source, R.id.layout_track, "field 'layout_track'");
    target.layout_track_record = Utils.findRequiredView(source, R.id.layout_track_record, "field 'layout_track_record'");
    view = Utils.findRequiredView(source, R.id.start_track, "field 'startTrack' and method 'handleOnClick'");
    target.startTrack = Utils.castView(view, R.id.start_track, "field 'startTrack'", TextView.class);
    viewStartTrack = view;
    // The debouncing listener ignores further clicks on the bound views until the main thread
    // re-enables them after the current click, so a quick double tap reaches handleOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
    target.sleepFinishedCount = Utils.findRequiredViewAsType(source, R.id.sleep_finish_count, "field 'sleepFinishedCount'", TextView.class);
    target.sleepUnFinishedCount = Utils.findRequiredViewAsType(source, R.id.sleep_uncomplete_count, "field 'sleepUnFinishedCount'", TextView.class);
    target.wakeFinishedCount = Utils.findRequiredViewAsType(source, R.id.wake_finish_count, "field 'wakeFinishedCount'", TextView.class);
    target.wakeUnFinishedCount = Utils.findRequiredViewAsType(source, R.id.wake_uncomplete_count, "field 'wakeUnFinishedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bed_time, "field 'tvBedTime' and method 'handleOnClick'");
    target.tvBedTime = Utils.castView(view, R.id.tv_bed_time, "field 'tvBedTime'", TextView.class);
    viewBedTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_water_time, "field 'tvWakeTime' and method 'handleOnClick'");
    target.tvWakeTime = Utils.castView(view, R.id.tv_water_time, "field 'tvWakeTime'", TextView.class);
    viewWakeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_track = null;
    target.layout_track_record = null;
    target.startTrack = null;
    target.sleepFinishedCount = null;
    target.sleepUnFinishedCount = null;
    target.wakeFinishedCount = null;
    target.wakeUnFinishedCount = null;
    target.tvBedTime = null;
    target.tvWakeTime = null;

    // Listeners are removed so the detached views no longer hold this binding and, through it, the
    // fragment.
    viewStartTrack.setOnClickListener(null);
    viewStartTrack = null;
    viewBedTime.setOnClickListener(null);
    viewBedTime = null;
    viewWakeTime.setOnClickListener(null);
    viewWakeTime = null;
  }
}
