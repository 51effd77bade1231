/*
 * Shows a centered privacy-policy dialog, 300 dp wide, whose cancel and confirm texts pass taps to
 * a listener given through setListener. The dialog makes no other response to either tap and does
 * not dismiss itself.
 */
package com.media.tobed.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.media.tobed.R;
import com.media.tobed.tools.UIUtils;

public class PolicyDialog extends AlertDialog {
    private OnPolicyActionListener listener;
    private Context context;

    public PolicyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        TextView cancelAction = findViewById(R.id.txt_cancel);
        // Each action is wired only if the layout contains its id; a missing view is skipped
        // instead of failing.
        if (cancelAction != null) {
            cancelAction.setOnClickListener(v -> {
                // The listener is read at tap time, so setListener may be called before or after
                // showing; with none set, taps do nothing.
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        TextView comformAction = findViewById(R.id.txt_conform);
        if (comformAction != null) {
            comformAction.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        }
        // Window attributes are changed after setContentView and written back with setAttributes
        // so the new gravity and width apply.
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = UIUtils.dp2px(300);

        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background_full);
        getWindow().setAttributes(params);
    }

    public void setListener(OnPolicyActionListener listener) {
        this.listener = listener;
    }

    public interface OnPolicyActionListener {
        public void onConfirm();

        public void onCancel();
    }
}
