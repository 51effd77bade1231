/*
 * Binds CollectActivity's views at runtime. The constructor looks up the icon list and the name
 * field under a root view and stores them in the activity's fields. It attaches debouncing
 * listeners to the save and close buttons, and both forward the clicked view to the single
 * handleOnclick, which branches on its id. unbind clears the fields and listeners and throws if
 * called a second time.
 */
package com.zenraro.htsound.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;
import com.zenraro.htsound.view.IconList;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View viewSave;

  private View viewClosePage;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // The window decor view is the search root, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.iconList = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'iconList'", IconList.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.input_collection_name, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'handleOnclick'");
    viewSave = view;
    // The clicked view is passed through so that handleOnclick can tell save from close by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_page, "method 'handleOnclick'");
    viewClosePage = view;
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
    CollectActivity target = this.target;
    // The first unbind sets target to null below, which is how a repeated call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconList = null;
    target.etInput = null;

    // Removing the listeners drops the anonymous classes' references to the activity before the
    // view fields are cleared.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClosePage.setOnClickListener(null);
    viewClosePage = null;
  }
}
