/*
 * The policy dialog is built once and reused, so its listener and its non-cancelable setting are
 * applied only on the first show. Confirming writes both flags through UserConfigs before home
 * opens and this screen finishes.
 */
package com.media.tobed.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.media.tobed.R;
import com.media.tobed.dialog.PolicyDialog;
import com.media.tobed.tools.UserConfigs;

/**
 * First-run guide. It asks for consent to the privacy policy; agreeing records the consent, ends
 * the first run and opens home. Declining keeps the user here, where the button asks again.
 */
public class UserGuideActivity extends AppCompatActivity implements PolicyDialog.OnPolicyActionListener {

    private PolicyDialog policyDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserGuideActivity.class);
        // A context that is not an Activity has no task to start into, and Android rejects the
        // start without NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        findViewById(R.id.guide_start).setOnClickListener(v -> showPolicy());
        // The dialog opens at once; after a decline, the button brings back the same instance.
        showPolicy();
    }

    private void showPolicy() {
        if (policyDialog == null) {
            policyDialog = new PolicyDialog(this);
            policyDialog.setListener(this);
            // Back and outside taps cannot close it, so only its two buttons end it.
            policyDialog.setCancelable(false);
        }
        policyDialog.show();
    }

    @Override
    public void onConfirm() {
        UserConfigs.setHasShowPolicy(true);
        UserConfigs.setFirstOpen(false);
        policyDialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the guide from the back stack, so pressing back on home does not come
        // back here.
        finish();
    }

    @Override
    public void onCancel() {
        policyDialog.dismiss();
    }
}
