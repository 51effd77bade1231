/*
 * Shows and hides the soft keyboard through InputMethodManager. Each method returns quietly when
 * the manager cannot be obtained.
 */
package com.zenraro.htsound.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    /**
     * The view must be non-null; its window token decides which window loses the keyboard.
     */
    public static void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The view is made focusable and given focus first, because showSoftInput acts on the view
     * that currently holds input focus.
     */
    public static void showKeyboard(View et_editText) {
        if (et_editText == null) {
            return;
        }
        et_editText.setFocusable(true);
        et_editText.setFocusableInTouchMode(true);
        et_editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) et_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(et_editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Uses the decor view's token, so this works whichever view in the activity has focus.
     */
    public static void hideKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
