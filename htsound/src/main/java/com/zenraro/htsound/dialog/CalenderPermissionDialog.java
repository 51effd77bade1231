/*
 * Shows a full-width dialog pinned to the screen bottom from the calendar permission layout,
 * routing its cancel and confirm taps to a Listener while the close icon only dismisses. The
 * listener is read at click time, so setListener works before or after show.
 */
package com.zenraro.htsound.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zenraro.htsound.R;

public class CalenderPermissionDialog extends AlertDialog {
    private Context context;
    private Listener listener;

    public CalenderPermissionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calender_permission);
        TextView mCancel = findViewById(R.id.txt_cancel);
        // Each lookup is null-checked, so a layout lacking that id leaves that control without a
        // handler instead of crashing.
        if (mCancel != null) {
            mCancel.setOnClickListener(view -> {
                if (listener != null) {
                    // Neither cancel nor confirm dismisses the dialog here; the listener must call
                    // dismiss if the dialog should close.
                    listener.onCancel();
                }
            });
        }

        ImageView mClose = findViewById(R.id.tv_close);
        if (mClose != null) {
            mClose.setOnClickListener(view -> dismiss());
        }

        TextView mConform = findViewById(R.id.txt_conform);
        if (mConform != null) {
            mConform.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        }
        // Window attributes are changed after setContentView in onCreate, so MATCH_PARENT width
        // and BOTTOM gravity apply to the created window as a bottom sheet.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        getWindow().setAttributes(params);
    }

    /**
     * Passing null turns both button callbacks into no-ops; a later call replaces the earlier
     * listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
        void onCancel();
    }
}
