/*
 * OptionsPickerView passes 0 for columns that have no wheel, and passes the submit button as v.
 */
package com.zenraro.htsound.view;

import android.view.View;

/**
 * The indexes chosen when an OptionsPickerView is submitted.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
