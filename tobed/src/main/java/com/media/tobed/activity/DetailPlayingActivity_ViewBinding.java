/*
 * Connects DetailPlayingActivity's annotated fields and click methods to the views of its layout,
 * and later releases them. The constructor looks up each id in the source view, assigns the found
 * views to the activity's fields, and attaches click listeners that forward to
 * handleFullScreenOnclick() or one of the two handleOnclick overloads. unbind() then nulls the
 * twelve bound fields and detaches the seven listeners. The activity's view fields hold views only
 * between construction and unbind().
 */
package com.media.tobed.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.media.tobed.R;
import com.media.tobed.view.wave.WaveView;

/**
 * This class binds the activity's view fields and click handlers, and unbind() releases them.
 */
public class DetailPlayingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(); a null value marks the bindings
     * as already released.
     */
    private DetailPlayingActivity target;

    /**
     * Each view that received a click listener is kept here so unbind() can detach it; views bound
     * only as fields have no entry.
     */
    private View closePageView;
    private View historyView;
    private View fullscreenWaveView;
    private View timeView;
    private View backView;
    private View playView;
    private View saveView;

    @UiThread
    public DetailPlayingActivity_ViewBinding(DetailPlayingActivity target) {
        // The whole window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailPlayingActivity_ViewBinding(final DetailPlayingActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws. The quoted text names the field in that
        // error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
        target.tvTimeContent = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'tvTimeContent'", TextView.class);
        target.tvTimeContent_Wave = Utils.findRequiredViewAsType(source, R.id.time_value_wave, "field 'tvTimeContent_Wave'", TextView.class);
        // The field is a plain View, so the untyped lookup serves as both the field value and the
        // click target without a cast.
        view = Utils.findRequiredView(source, R.id.fullscreen_wave_layout, "field 'viewFullscreenWave' and method 'handleFullScreenOnclick'");
        target.viewFullscreenWave = view;
        fullscreenWaveView = view;
        // A debouncing listener ignores a click that arrives before the previous bound click's
        // frame has passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener uses the final constructor parameter rather than this.target, so it
                // keeps working until unbind() removes the listener itself.
                target.handleFullScreenOnclick();
            }
        });
        target.waveView = Utils.findRequiredViewAsType(source, R.id.view_wave, "field 'waveView'", WaveView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'tvTitle'", TextView.class);
        // The view is fetched untyped first because it is needed both as the typed field and as
        // the listener holder.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'tvSave' and method 'handleOnclick'");
        target.tvSave = Utils.castView(view, R.id.btn_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the clicked view lets the activity's switch on v.getId() tell btn_save
                // apart from the other ids that share this handler.
                target.handleOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_music, "field 'btnPlay' and method 'handleOnclick'");
        target.btnPlay = Utils.castView(view, R.id.play_music, "field 'btnPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'timeIcon' and method 'handleOnclick'");
        target.timeIcon = Utils.castView(view, R.id.tv_time, "field 'timeIcon'", ImageView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnclick(v);
            }
        });
        // These three views are bound as fields only and get no click method.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.detailDrawer = Utils.findRequiredViewAsType(source, R.id.detail_drawer_layout, "field 'detailDrawer'", DrawerLayout.class);
        target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.iconlist_history, "field 'recyclerViewHistory'", RecyclerView.class);
        // The close button maps to the no-argument handleOnclick() overload.
        view = Utils.findRequiredView(source, R.id.btn_close_page, "method 'handleOnclick'");
        // btn_close_page has no activity field, so the view is only stored for listener removal.
        closePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnclick();
            }
        });
        // history and icon_back, like the close button, exist only as click targets, and both
        // reach the handleOnclick(View) overload.
        view = Utils.findRequiredView(source, R.id.history, "method 'handleOnclick'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'handleOnclick'");
        backView = view;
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
        // A local copy is taken so this.target can be cleared before the activity's fields are
        // nulled through it.
        DetailPlayingActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before the rest of the work means a second call fails at the check
        // above even if this one throws part way.
        this.target = null;

        // After these lines every bound field is null, so any activity code that runs later must
        // check a view field before using it.
        target.recyclerView = null;
        target.tvTimeContent = null;
        target.tvTimeContent_Wave = null;
        target.viewFullscreenWave = null;
        target.waveView = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.btnPlay = null;
        target.timeIcon = null;
        target.time = null;
        target.detailDrawer = null;
        target.recyclerViewHistory = null;

        // Clearing listeners drops the views' references to the activity.
        fullscreenWaveView.setOnClickListener(null);
        // Each stored view is nulled right after its listener is removed, leaving this object
        // holding no views once unbind() returns.
        fullscreenWaveView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        playView.setOnClickListener(null);
        playView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        closePageView.setOnClickListener(null);
        closePageView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
