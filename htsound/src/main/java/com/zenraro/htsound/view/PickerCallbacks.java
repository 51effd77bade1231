/*
 * Groups the callback types the picker views expose. Only OnPickerSelectListener carries a fourth
 * index, and only it carries a view on change.
 */
package com.zenraro.htsound.view;

import android.view.View;

/**
 * Listeners of the picker dialogs.
 */
public interface PickerCallbacks {

    /**
     * Listener of the multi-column picker (ReminderPickerView): the chosen indexes on submit, and
     * each change while the columns scroll.
     */
    interface OnPickerSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, int options4, View v);

        /**
         * ReminderPickerView calls this on each wheel step with the first three indexes and a null
         * view.
         */
        void onOptionsSelectChanged(int options1, int options2, int options3, View v);
    }

    /**
     * Called while the columns of an OptionsPickerView scroll.
     */
    interface OnOptionsSelectChangeListener {
        void onOptionsSelectChanged(int options1, int options2, int options3);
    }

    /**
     * Called when a picker dialog closes; o is the picker.
     */
    interface OnDismissListener {
        /**
         * Typed as Object; OptionsPickerView passes itself.
         */
        void onDismiss(Object o);
    }
}
