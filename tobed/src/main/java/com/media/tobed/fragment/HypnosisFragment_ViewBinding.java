/*
 * Assigns HypnosisFragment's recycler field from the view with id iconlist, and unbind sets it
 * back to null. A missing or wrongly typed view makes binding fail at once.
 */
package com.media.tobed.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.media.tobed.R;

public class HypnosisFragment_ViewBinding implements Unbinder {
  private HypnosisFragment target;

  @UiThread
  public HypnosisFragment_ViewBinding(HypnosisFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HypnosisFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
