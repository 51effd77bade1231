/*
 * Wraps a PickerDialog and turns its index arrays into calls on the public listeners, passing the
 * first three columns. Both listeners are optional and are checked for null on each call.
 */
package com.zenraro.htsound.view;

import android.view.View;

import java.util.List;

/**
 * A dialog with one wheel of options; scrolling reports to the change listener, submit to the
 * select listener.
 */
public class OptionsPickerView {
    private final PickerDialog dialog;

    OptionsPickerView(PickerDialog dialog, OnOptionsSelectListener listener,
                      PickerCallbacks.OnOptionsSelectChangeListener changeListener) {
        this.dialog = dialog;
        // selection always returns four entries, so o[2] exists even with a single wheel.
        dialog.setCallback(new PickerDialog.Callback() {
            @Override
            public void onChanged(int[] o) {
                if (changeListener != null) changeListener.onOptionsSelectChanged(o[0], o[1], o[2]);
            }

            @Override
            public void onSubmit(int[] o, View submit) {
                if (listener != null) listener.onOptionsSelect(o[0], o[1], o[2], submit);
            }
        });
    }

    public void setOnDismissListener(PickerCallbacks.OnDismissListener listener) {
        // The listener must not be null, because it runs when the dialog closes; it receives this
        // picker as its argument.
        dialog.setOnDismissListener(() -> listener.onDismiss(this));
    }

    /**
     * The list goes in as a single vararg, so this picker has at most one wheel, and a null list
     * gives none.
     */
    public void setPicker(List<?> options) {
        dialog.setColumns(options);
    }

    public void setSelectOptions(int option) {
        dialog.select(option);
    }

    public void show() {
        dialog.show();
    }
}
