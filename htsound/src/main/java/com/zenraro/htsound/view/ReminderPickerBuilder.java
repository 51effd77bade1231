/*
 * Holds the select listener and optional cancel and title texts, and build hands them to a new
 * ReminderPickerView; the submit text and the colours keep the dialog's defaults. The listener is
 * required, since the view calls it on every scroll step and on submit without a null check.
 */
package com.zenraro.htsound.view;

import android.content.Context;

/**
 * Builds the reminder time picker (hour and minute columns).
 */
public class ReminderPickerBuilder {
    private final Context context;
    private final PickerCallbacks.OnPickerSelectListener listener;
    private String cancelText;
    private String titleText;

    public ReminderPickerBuilder(Context context, PickerCallbacks.OnPickerSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ReminderPickerBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public ReminderPickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public ReminderPickerView build() {
        return new ReminderPickerView(context, listener, cancelText, titleText);
    }
}
