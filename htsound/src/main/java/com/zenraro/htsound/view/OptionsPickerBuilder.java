/*
 * Collects optional texts, colours and a scroll listener; build then creates a PickerDialog,
 * applies only the values that were set and wraps the dialog in an OptionsPickerView. Unset fields
 * stay null, so the dialog keeps its defaults: the cancel and ok strings, an empty title and white
 * text. The colours are boxed Integers so that null can mean unset, since every int is a valid
 * colour.
 */
package com.zenraro.htsound.view;

import android.content.Context;

/**
 * Builds a one-column options picker.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private PickerCallbacks.OnOptionsSelectChangeListener changeListener;
    private String cancelText;
    private String submitText;
    private String titleText;
    private Integer submitColor;
    private Integer titleColor;

    /**
     * The select listener may be null, in which case the view ignores submits.
     */
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(PickerCallbacks.OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    /**
     * Each call makes a new dialog, so one builder can produce several independent pickers; setter
     * calls made afterwards do not reach pickers already built.
     */
    public OptionsPickerView build() {
        PickerDialog dialog = new PickerDialog(context);
        if (cancelText != null) dialog.setCancelText(cancelText);
        if (submitText != null) dialog.setSubmitText(submitText);
        if (titleText != null) dialog.setTitleText(titleText);
        if (submitColor != null) dialog.setSubmitColor(submitColor);
        if (titleColor != null) dialog.setTitleColor(titleColor);
        return new OptionsPickerView(dialog, listener, changeListener);
    }
}
