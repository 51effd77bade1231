/*
 * Finds the iconlist RecyclerView in the fragment's root view and stores it in the fragment's
 * recyclerView field. unbind nulls that field and drops the fragment reference.
 */
package com.zenraro.htsound.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;

public class CustomPageTwoFragment_ViewBinding implements Unbinder {
  private CustomPageTwoFragment target;

  @UiThread
  public CustomPageTwoFragment_ViewBinding(CustomPageTwoFragment target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPageTwoFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
