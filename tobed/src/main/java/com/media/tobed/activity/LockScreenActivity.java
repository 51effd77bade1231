/*
 * Shows a page that can appear over the lock screen and turn the display on, with a stop button.
 * onCreate reads from the intent which notification to cancel. handleOnlick then stops playback
 * through MediaMgr, cancels that notification and closes the page.
 */
package com.media.tobed.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.media.tobed.R;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.IActivity;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.MediaMgr;

/**
 * 锁屏播放中页面
 */
public class LockScreenActivity extends IActivity {
    /**
     * Intent extra under which callers pass the id of the notification to cancel on stop.
     */
    public static final String KEY_NOTIFICATION_ID = "NOTIFICATION_ID";

    private int notificationId;

    @OnClick(R.id.stop)
    public void handleOnlick(){
        MediaMgr.getInstance().stopPlayPush();
        MessageTool.getInstance().cancelNotificationById(notificationId);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setShowWhenLocked and setTurnScreenOn exist from API 27; the window flags below are
        // added on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Without the extra, MessageTool's sleep notification id is the one cancelled.
        notificationId = getIntent().getIntExtra(KEY_NOTIFICATION_ID, MessageTool.SLEEP_NOTIFICATION_ID);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lockscreen;
    }
}
