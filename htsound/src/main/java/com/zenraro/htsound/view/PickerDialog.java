/*
 * Builds a bottom-anchored dialog in code: a vertical root holding a bar of cancel, title and
 * submit texts, then a row with one NumberPicker per option list. Both picker views own one
 * instance and use it through setColumns, select, selection and the Callback. Each wheel step
 * sends onChanged with the current indexes, and submit sends onSubmit before dismissing. Calls
 * must follow the order setColumns, select, show, because select only touches wheels that already
 * exist.
 */
package com.zenraro.htsound.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenraro.htsound.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom dialog both pickers show: a bar with cancel, title and submit over one wheel per
 * list of options.
 */
class PickerDialog {
    /**
     * Both methods receive the four-entry array from selection, one entry per possible column.
     */
    interface Callback {
        void onChanged(int[] options);

        void onSubmit(int[] options, View submit);
    }

    private final Context context;
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final LinearLayout wheelRow;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView submitView;
    private final Dialog dialog;
    private Callback callback;

    PickerDialog(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root paints its own opaque background, because the window background is made
        // transparent below.
        root.setBackgroundColor(0xFF1C234A);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels; on a screen with density 3.0, pad is 36.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        cancelView = newText(context.getString(R.string.cancel));
        titleView = newText("");
        titleView.setGravity(Gravity.CENTER);
        submitView = newText(context.getString(R.string.ok));
        bar.addView(cancelView);
        // The title takes the bar's spare width by weight, which pushes cancel to the left and
        // submit to the right.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitView);
        root.addView(bar);

        wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        root.addView(wheelRow);

        dialog = new Dialog(context);
        // Must come before setContentView, since Android refuses window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window at full width along the bottom makes the root look like a sheet.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Cancel only dismisses and sends no callback.
        cancelView.setOnClickListener(v -> dialog.dismiss());
        submitView.setOnClickListener(v -> {
            // The indexes are read before dismissing, while the wheels still hold them, so the
            // submit callback runs before any dismiss listener.
            if (callback != null) callback.onSubmit(selection(), v);
            dialog.dismiss();
        });
    }

    private TextView newText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void setCancelText(String text) {
        cancelView.setText(text);
    }

    void setTitleText(String text) {
        titleView.setText(text);
    }

    void setSubmitText(String text) {
        submitView.setText(text);
    }

    void setSubmitColor(int color) {
        submitView.setTextColor(color);
    }

    void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    void setOnDismissListener(Runnable onDismiss) {
        dialog.setOnDismissListener(d -> onDismiss.run());
    }

    /**
     * One wheel per non-null list, in order.
     */
    void setColumns(List<?>... lists) {
        // Clearing first means a repeated call replaces the columns instead of adding to them.
        wheelRow.removeAllViews();
        wheels.clear();
        for (List<?> list : lists) {
            if (list == null) continue;
            // a dark theme gives the wheel light text on the dark dialog
            NumberPicker wheel = new NumberPicker(new ContextThemeWrapper(context, android.R.style.Theme_Material));
            // An empty list still gets one blank label, because NumberPicker needs at least max -
            // min + 1 displayed values. For example, three options give labels 0..2 and max 2,
            // while no options give a single "" label and max 0.
            String[] labels = new String[Math.max(1, list.size())];
            // Each option is shown by String.valueOf, so a null entry reads "null".
            for (int i = 0; i < list.size(); i++) labels[i] = String.valueOf(list.get(i));
            if (list.isEmpty()) labels[0] = "";
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            // Blocking descendant focus stops the wheel's text field from taking focus and opening
            // the keyboard.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Fires on every value step while scrolling, each time with the indexes of all wheels.
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (callback != null) callback.onChanged(selection());
            });
            wheels.add(wheel);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    void select(int... options) {
        for (int i = 0; i < options.length && i < wheels.size(); i++) {
            NumberPicker wheel = wheels.get(i);
            // Clamps each index into the wheel's range: 7 on a three-entry wheel becomes 2, and -1
            // becomes 0. Options beyond the number of wheels are ignored.
            wheel.setValue(Math.max(0, Math.min(options[i], wheel.getMaxValue())));
        }
    }

    /** Chosen index of each of four columns; 0 where there is no wheel. */
    int[] selection() {
        // A fixed length of four lets callers read o[0]..o[3] without checks; for example, one
        // wheel at index 2 gives {2, 0, 0, 0}.
        int[] options = new int[4];
        for (int i = 0; i < wheels.size() && i < 4; i++) options[i] = wheels.get(i).getValue();
        return options;
    }

    void show() {
        dialog.show();
    }
}
