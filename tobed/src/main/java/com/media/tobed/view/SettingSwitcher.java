/*
 * Extends SwitchCompat with one listener that toggle() calls after flipping the state, passing the
 * switch and its checked value.
 */
package com.media.tobed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch of a setting; the listener hears every change the user makes.
 */
public class SettingSwitcher extends SwitchCompat {
    private OnSwitchListener switchListener;

    public SettingSwitcher(Context context) {
        super(context);
    }

    public SettingSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // The state flips first, so the listener receives the new value.
        super.toggle();
        // With no listener the toggle still happens; only the callback is skipped.
        if (switchListener != null) {
            switchListener.onSwitch(this, isChecked());
        }
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        // Replaces any earlier listener; null stops callbacks.
        this.switchListener = listener;
    }

    public interface OnSwitchListener {
        void onSwitch(SettingSwitcher switcher, boolean isOn);
    }
}
