/*
 * Attaches a UserDefineCustFragment to the views under a root view and sends their taps back to
 * it. The constructor looks up each view by id, writes most of them into the fragment's fields,
 * and wires debounced click listeners that call handleOnclick or handlePlayBarClick. The five
 * clickable views are also held here so that unbind can detach their listeners later. unbind nulls
 * the fragment's view fields and removes those listeners, and a second call throws.
 */
package com.media.tobed.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.media.tobed.R;

public class UserDefineCustFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks for null here to detect that it already
   * ran.
   */
  private UserDefineCustFragment target;

  /**
   * Each of the five view fields below holds a view that was given a click listener, so unbind can
   * remove it even for ids never stored on the fragment.
   */
  private View favoriteView;

  private View tvTimeView;

  private View layoutPlayView;

  private View historyView;

  private View moreView;

  @UiThread
  public UserDefineCustFragment_ViewBinding(final UserDefineCustFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain every id below; the quoted text only names the member in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
    target.mLayoutSound = Utils.findRequiredView(source, R.id.layout_sound, "field 'mLayoutSound'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.play_music, "field 'mBtnPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'handleOnclick'");
    target.favorite = view;
    favoriteView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a fast double tap calls the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
    target.soundRecycler = Utils.findRequiredViewAsType(source, R.id.sound_recycler, "field 'soundRecycler'", RecyclerView.class);
    target.icArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'icArrow'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'timeIcon' and method 'handlePlayBarClick'");
    // The view found above is cast to ImageView here, which throws if tv_time is another type;
    // tvTimeView keeps the uncast reference.
    target.timeIcon = Utils.castView(view, R.id.tv_time, "field 'timeIcon'", ImageView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePlayBarClick(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // tv_time, layout_play and history all share handlePlayBarClick. Of the three, only tv_time is
    // also stored on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_play, "method 'handlePlayBarClick'");
    layoutPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePlayBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'handlePlayBarClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePlayBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'handleOnclick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated call fails at the throw
    // before it touches any view.
    UserDefineCustFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLayoutSound = null;
    target.mName = null;
    target.mSeekBar = null;
    target.mBtnPlay = null;
    target.favorite = null;
    target.soundRecycler = null;
    target.icArrow = null;
    target.count = null;
    target.timeIcon = null;
    target.time = null;

    // Listeners are removed through the held references because layout_play, history and iv_more
    // are not stored anywhere on the fragment.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    layoutPlayView.setOnClickListener(null);
    layoutPlayView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
