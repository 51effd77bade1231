/*
 * Connects CustomPageOneFragment to its layout. It finds the grid, the volume panel, the name
 * label, the seek bar and the favorite view by id, and sends favorite clicks to handleOnclick
 * through a debouncing listener. unbind sets those fields to null, detaches the listener, and
 * throws if it has already run.
 */
package com.zenraro.htsound.ui.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraro.htsound.R;

public class CustomPageOneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the bindings as gone.
   */
  private CustomPageOneFragment target;

  private View viewFavorite;

  @UiThread
  public CustomPageOneFragment_ViewBinding(final CustomPageOneFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View, so no type cast is checked.
    target.mLayoutSound = Utils.findRequiredView(source, R.id.layout_sound, "field 'mLayoutSound'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_seek_bar, "field 'mSeekBar'", SeekBar.class);
    // The favorite view is both a field and a click source, so it is fetched once.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'handleOnclick'");
    target.favorite = view;
    viewFavorite = view;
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
    CustomPageOneFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLayoutSound = null;
    target.mName = null;
    target.mSeekBar = null;
    target.favorite = null;

    // Detaching the listener drops its reference to the fragment.
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}
