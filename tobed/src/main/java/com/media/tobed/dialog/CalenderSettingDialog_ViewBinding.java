/*
 * Binds a calendar-setting dialog's views to its fields by resource id, hooks two of them to the
 * dialog's handleOnclick, and undoes all of it in unbind. The one-argument constructor searches
 * the dialog window's decor view, so the dialog's content must already be set when it runs. Each
 * required lookup throws with the quoted field description if its id is absent. unbind works once:
 * it nulls the stored target first, so a second call throws.
 */
package com.media.tobed.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.media.tobed.R;
import com.media.tobed.view.SettingSwitcher;

public class CalenderSettingDialog_ViewBinding implements Unbinder {
  /**
   * Target dialog reached by unbind; null after unbind, which marks the bindings as cleared.
   */
  private CalenderSettingDialog dialog;

  /**
   * Kept apart from the dialog's field so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View layoutBedView;

  private View chooserModeView;

  @UiThread
  public CalenderSettingDialog_ViewBinding(CalenderSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalenderSettingDialog_ViewBinding(final CalenderSettingDialog target, View source) {
    this.dialog = target;

    View view;
    target.weekList = Utils.findRequiredViewAsType(source, R.id.rc_day_list, "field 'weekList'", RecyclerView.class);
    target.tvRemider = Utils.findRequiredViewAsType(source, R.id.tv_bed_time, "field 'tvRemider'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bed, "field 'layoutBed' and method 'handleOnclick'");
    target.layoutBed = view;
    layoutBedView = view;
    // Both clickable views forward to the same handleOnclick, which has to tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
    // This view is cast to TextView for tvSound, while the uncast reference is kept for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.title_choosermode, "field 'tvSound' and method 'handleOnclick'");
    target.tvSound = Utils.castView(view, R.id.title_choosermode, "field 'tvSound'", TextView.class);
    chooserModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
    target.calenderSwitcher = Utils.findRequiredViewAsType(source, R.id.calender_switcher, "field 'calenderSwitcher'", SettingSwitcher.class);
    target.alarmSwitcher = Utils.findRequiredViewAsType(source, R.id.alarm_switcher, "field 'alarmSwitcher'", SettingSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderSettingDialog target = dialog;
    // Guards against a second unbind, which would otherwise touch nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    dialog = null;

    target.weekList = null;
    target.tvRemider = null;
    target.tvTitle = null;
    target.layoutBed = null;
    target.tvSound = null;
    target.calenderSwitcher = null;
    target.alarmSwitcher = null;

    layoutBedView.setOnClickListener(null);
    layoutBedView = null;
    chooserModeView.setOnClickListener(null);
    chooserModeView = null;
  }
}
