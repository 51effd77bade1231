/*
 * Wires the lock-screen stop button. The constructor finds R.id.stop under the given root and
 * routes debounced clicks to handleOnlick. unbind removes the listener, drops the target, and
 * throws IllegalStateException on a second call.
 */
package com.media.tobed.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.media.tobed.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
    private LockScreenActivity target;

    private View stopView;

    @UiThread
    public LockScreenActivity_ViewBinding(LockScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.stop, "method 'handleOnlick'");
        stopView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap runs handleOnlick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnlick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        stopView.setOnClickListener(null);
        stopView = null;
    }
}
