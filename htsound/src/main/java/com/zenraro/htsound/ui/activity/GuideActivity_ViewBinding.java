/*
 * Binds GuideActivity's views and click handlers in the ButterKnife generated style. The
 * constructor looks up each required view in the given root, assigns it to the activity's fields,
 * and sends clicks on the go button and the agreement text to GuideActivity.onClick through
 * DebouncingOnClickListener. unbind reverses this: it clears the fields and the listeners, and it
 * throws if called a second time.
 */
package com.zenraro.htsound.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;
import com.zenraro.htsound.view.NoScrollFixedViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewAgreement;

  private View viewLetsGo;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with the quoted description when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.guide_letus_go, "field 'tvLetsGo' and method 'onClick'");
    target.tvLetsGo = Utils.castView(view, R.id.guide_letus_go, "field 'tvLetsGo'", TextView.class);
    viewLetsGo = view;
    // The debouncing listener drops extra clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'tvPrivacyPolicy' and method 'onClick'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.agreement, "field 'tvPrivacyPolicy'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are only assigned; they get no listeners here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'viewPager'", NoScrollFixedViewPager.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'dot2'", ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, "field 'dot3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared after the first call, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetsGo = null;
    target.tvPrivacyPolicy = null;
    target.viewPager = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;

    // Detaching the listeners drops their references to the activity.
    viewLetsGo.setOnClickListener(null);
    viewLetsGo = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
