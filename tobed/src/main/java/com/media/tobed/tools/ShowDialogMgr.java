/*
 * Each call raises the stored start count. From the third call on, if the prompt was never shown,
 * it marks it shown and opens a dialog whose rate button views this package in a market app.
 */
package com.media.tobed.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.media.tobed.R;

/**
 * Rating prompt: counted on each home start, shown once from the third start on.
 */
public class ShowDialogMgr {

    private static final int START_COUNT_TO_ASK = 3;

    public void showCommentGuide(Activity activity) {
        int startCount = UserConfigs.INSTANCE.getStartCount() + 1;
        UserConfigs.INSTANCE.setStartCount(startCount);
        if (startCount < START_COUNT_TO_ASK || UserConfigs.INSTANCE.getRatingShowCount() > 0) {
            return;
        }
        // The show count rises before the dialog appears, so a prompt that is dismissed or
        // cancelled still counts and is never shown again.
        UserConfigs.INSTANCE.setRatingShowCount(UserConfigs.INSTANCE.getRatingShowCount() + 1);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.comment_guide_title)
                .setMessage(R.string.comment_guide_content)
                .setPositiveButton(R.string.comment_guide_rate, (dialog, which) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        SleepLog.e("no market:" + e.getMessage());
                    }
                })
                .setNegativeButton(R.string.comment_guide_later, null)
                .show();
    }
}
