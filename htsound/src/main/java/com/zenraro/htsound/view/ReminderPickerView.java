/*
 * Wraps a PickerDialog with up to four columns and forwards its index arrays to one listener.
 * Scrolling sends the first three indexes with a null view, and submit sends all four with the
 * submit button. Each text is applied only when given; otherwise the dialog's default stays.
 */
package com.zenraro.htsound.view;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A dialog with one wheel per list; submit passes the chosen indexes to the listener.
 */
public class ReminderPickerView {
    private final PickerDialog dialog;

    ReminderPickerView(Context context, PickerCallbacks.OnPickerSelectListener listener, String cancelText, String titleText) {
        dialog = new PickerDialog(context);
        if (cancelText != null) dialog.setCancelText(cancelText);
        if (titleText != null) dialog.setTitleText(titleText);
        dialog.setCallback(new PickerDialog.Callback() {
            @Override
            public void onChanged(int[] o) {
                listener.onOptionsSelectChanged(o[0], o[1], o[2], null);
            }

            @Override
            public void onSubmit(int[] o, View submit) {
                listener.onOptionsSelect(o[0], o[1], o[2], o[3], submit);
            }
        });
    }

    /**
     * One column per non-null list.
     */
    public void setPicker(List<?> options1, List<?> options2, List<?> options3, List<?> options4) {
        // Null lists get no wheel, so later wheels shift left. For example, with (a, null, c,
        // null), index 1 of the results belongs to c.
        dialog.setColumns(options1, options2, options3, options4);
    }

    /**
     * Sets only the first two wheels; any other wheel keeps its current value.
     */
    public void setSelectOptions(int option1, int option2) {
        dialog.select(option1, option2);
    }

    public void show() {
        dialog.show();
    }
}
