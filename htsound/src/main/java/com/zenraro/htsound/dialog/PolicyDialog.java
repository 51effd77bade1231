/*
 * Shows a centered privacy dialog of fixed width whose confirm and cancel text buttons call a
 * Listener; it has no close icon, so the listener decides when it goes away.
 */
package com.zenraro.htsound.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zenraro.htsound.R;
import com.zenraro.htsound.utils.Utils;

public class PolicyDialog extends AlertDialog {
    private Context context;
    private Listener listener;

    public PolicyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        TextView mCancel = findViewById(R.id.txt_cancel);
        if (mCancel != null) {
            mCancel.setOnClickListener(view -> {
                // The click only notifies the listener; without one set, taps do nothing and the
                // dialog stays open.
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }

        TextView mConform = findViewById(R.id.txt_conform);
        if (mConform != null) {
            mConform.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is a fixed 300 dp converted by Utils.dp2px, so the dialog keeps the same
        // density-independent size rather than filling the screen.
        params.width = Utils.dp2px(300.0F);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_total_background);
        getWindow().setAttributes(params);
    }

    /**
     * The field is read on every click, so a listener set after show still receives the taps.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
        void onCancel();
    }
}
