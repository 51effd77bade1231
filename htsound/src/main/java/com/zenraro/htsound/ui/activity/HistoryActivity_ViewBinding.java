/*
 * Binds HistoryActivity's list and close button in the ButterKnife generated style. The
 * constructor looks up required views under the given root, assigns the RecyclerView field, and
 * sends debounced clicks on the close button to handleOnclick. unbind clears the field and the
 * listener, and it throws if called twice.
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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View viewClose;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_page, "method 'handleOnclick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The close button has no field of its own, so its listener is cleared only through the stored
    // view reference.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
