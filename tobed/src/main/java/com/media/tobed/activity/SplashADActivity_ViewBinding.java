/*
 * Binds SplashADActivity's container, skipView and skipAd fields to views found by id, under the
 * window's decor view or a given root; each lookup throws if its view is missing or of the wrong
 * type. unbind nulls those fields and may be called only once.
 */
package com.media.tobed.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.media.tobed.R;

public class SplashADActivity_ViewBinding implements Unbinder {
  private SplashADActivity target;

  @UiThread
  public SplashADActivity_ViewBinding(SplashADActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashADActivity_ViewBinding(SplashADActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.skipAd = Utils.findRequiredView(source, R.id.skip_ad, "field 'skipAd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashADActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.skipAd = null;
  }
}
