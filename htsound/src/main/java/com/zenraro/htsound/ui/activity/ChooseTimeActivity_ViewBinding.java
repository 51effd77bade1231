/*
 * Binds ChooseTimeActivity's views at runtime. The constructor finds the list view and the close
 * button under a root view, stores the list in the activity's field, and routes close-button
 * clicks through a debouncing listener to handleOnclick. unbind reverses this by clearing the
 * field and the listener. It can run only once per binding.
 */
package com.zenraro.htsound.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;

public class ChooseTimeActivity_ViewBinding implements Unbinder {
  private ChooseTimeActivity target;

  private View viewClosePage;

  @UiThread
  public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTimeActivity_ViewBinding(final ChooseTimeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_page, "method 'handleOnclick'");
    viewClosePage = view;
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
    ChooseTimeActivity target = this.target;
    // target is nulled just below, so a second unbind call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewClosePage.setOnClickListener(null);
    viewClosePage = null;
  }
}
