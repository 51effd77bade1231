/*
 * Binds VolumeActivity's seek bar and wires the close button to handleOnclick, and unbind clears
 * both again.
 */
package com.zenraro.htsound.ui.activity;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;

public class VolumeActivity_ViewBinding implements Unbinder {
  private VolumeActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View closePageView;

  @UiThread
  public VolumeActivity_ViewBinding(VolumeActivity target) {
    // With no source view given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeActivity_ViewBinding(final VolumeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing, so the layout must contain both
    // volume_seek_bar and btn_close_page.
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_seek_bar, "field 'volumeSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close_page, "method 'handleOnclick'");
    closePageView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so
    // handleOnclick does not run twice for one rapid double tap.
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
    VolumeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeSeekBar = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    closePageView.setOnClickListener(null);
    closePageView = null;
  }
}
