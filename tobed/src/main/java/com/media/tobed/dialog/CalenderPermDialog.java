/*
 * A dialog asking for calendar permission, shown full width at the bottom of the screen. The
 * cancel and confirm buttons only forward to the Callback from setCallback and do not dismiss; the
 * close icon dismisses without calling it. The caller decides what each choice does, including
 * whether to close the dialog.
 */
package com.media.tobed.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.media.tobed.R;

public class CalenderPermDialog extends AlertDialog {
    private Context context;
    /**
     * This may stay null. Each click handler checks it first, so taps made before setCallback do
     * nothing.
     */
    private Callback callback;

    public CalenderPermDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calender_permission);
        TextView txt_cancel = findViewById(R.id.txt_cancel);
        if (txt_cancel != null) {
            // Dismissing after cancel or confirm is left to the callback; these handlers never
            // call dismiss().
            txt_cancel.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onCancel();
                }
            });
        }
        ImageView tv_close = findViewById(R.id.tv_close);
        if (tv_close != null) {
            tv_close.setOnClickListener(v -> dismiss());
        }

        TextView confirmAction = findViewById(R.id.txt_conform);
        if (confirmAction != null) {
            confirmAction.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onConfirm();
                }
            });
        }
        // Setting the width to MATCH_PARENT with bottom gravity pins the dialog to the screen's
        // lower edge, with a custom background instead of the default frame.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        getWindow().setAttributes(params);
    }

    public interface Callback{
        void onConfirm();
        void onCancel();
    }
}
