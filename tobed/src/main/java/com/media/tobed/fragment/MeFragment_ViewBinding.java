/*
 * Wires MeFragment's three rows to handleOnClick through debouncing click listeners. Each row view
 * is kept so that unbind can remove its listener later. Every row is looked up by id in the
 * inflated layout and must exist there.
 */
package com.media.tobed.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.media.tobed.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View favoriteView;
  private View feedbackView;
  private View ppView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_favorite, "method 'handleOnClick'");
    favoriteView = view;
    // The debouncing listener ignores further clicks until its re-enable has run on the main
    // thread, so a quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'handleOnClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pp, "method 'handleOnClick'");
    ppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before the view reference is dropped, so the rows can no longer
    // call back into the fragment.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    ppView.setOnClickListener(null);
    ppView = null;
  }
}
