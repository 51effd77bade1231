/*
 * Shows a splash ad through the SplashAD SDK and leaves the screen when the ad ends, is skipped or
 * fails. loadData fetches the ad into container; the listener updates the skip label, tracks
 * clicks and the seconds left, and calls tryFinish on dismissal. Leaving goes through the two-step
 * canFinish latch, which onPause and onResume also drive, so the screen finishes only while in the
 * foreground. When no ad loads, it finishes no sooner than 2 s after the fetch started. Back and
 * home key presses are consumed.
 */
package com.media.tobed.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.media.tobed.R;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.IActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.jetbrains.annotations.Nullable;

import java.util.Locale;

/**
 * 开屏页
 */
public class SplashADActivity extends IActivity {

    private SplashAD splashAD;
    /**
     * Result code set just before finishing, for the caller to read.
     */
    public static final int RESULT_AD_FINISHED = 616;
    private static final int MSG_TICK = 1;
    private static final int MSG_SKIP = 2;
    private static final int MSG_CHECK_SKIP = 3;
    /**
     * Minimum time from fetch start before finishing without an ad: onNoAD at 600 ms waits 2000 -
     * 600 = 1400 ms; at 2500 ms it waits 0.
     */
    private static final int MIN_SPLASH_DURATION_MS = 2000;
    /**
     * A two-step latch. The first tryFinish call only sets it, and the second finishes
     * with RESULT_AD_FINISHED. onPause clears it, so a dismissal while paused finishes on the next
     * onResume.
     */
    private boolean canFinish = false;
    /**
     * Set on ad click and cleared when an ad is presented; while set, MSG_TICK stops counting and
     * sends MSG_SKIP.
     */
    private boolean clicked;
    /**
     * Seconds left in the ad, rounded in onADTick and tested by MSG_CHECK_SKIP.
     */
    private int remainingSeconds;
    /**
     * Set in fetchSplashAd; onNoAD measures elapsed time from it.
     */
    private long startTime = 0;
    private boolean splashShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_splash;
    }

    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    /**
     * Runs on the main looper, so it may update skipView. MSG_TICK carries the seconds left in
     * obj, shows them and reposts itself with obj - 1 each second; at 0, or once clicked, it sends
     * MSG_SKIP, which calls tryFinish. Example: obj 3 shows 3, 2, 1 a second apart, then sends
     * MSG_SKIP.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_TICK) {
                // obj must be an Integer; anything else fails the cast or the unboxing.
                int tick = (int) msg.obj;
                if (tick > 0 && !clicked) {
                    skipView.setText(getString(R.string.click_to_skip_time, tick));
                    Message message = new Message();
                    message.what = MSG_TICK;
                    message.obj = tick - 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    Message message = new Message();
                    message.what = MSG_SKIP;
                    sendMessage(message);
                }
                return;
            }
            if (msg.what == MSG_SKIP) {
                tryFinish();
                return;
            }
            // With seconds still left it calls tryFinish at once; otherwise it only makes skipView
            // call tryFinish when tapped.
            if (msg.what == MSG_CHECK_SKIP) {
                if (remainingSeconds > 0) {
                    tryFinish();
                } else {
                    skipView.setOnClickListener(v -> tryFinish());
                }
            }
        }
    };

    private void tryFinish() {
        // onResume arms the latch, so a call after the first resume finishes at once, while a call
        // before it only arms.
        if(canFinish) {
            this.setResult(RESULT_AD_FINISHED);
            finish();
        }else{
            canFinish = true;
        }
    }

    SplashADListener adListener = new SplashADListener() {
        @Override
        public void onNoAD(AdError error) {
            Log.d("AdsMgr", String.format(Locale.getDefault(), "LoadSplashADFail, eCode=%d, errorMsg=%s",
                    error.getErrorCode(), error.getErrorMsg()));
            long elapsed = System.currentTimeMillis() - startTime;
            // Clamped at 0, so a late failure finishes without waiting.
            long jumpDelay  = ((elapsed > MIN_SPLASH_DURATION_MS) ? 0 : MIN_SPLASH_DURATION_MS - elapsed);
            handler.postDelayed(() -> {
                // Arms the latch first, so the next tryFinish finishes immediately instead of only
                // arming.
                canFinish = true;
                tryFinish();
            }, jumpDelay);
        }

        @Override
        public void onADPresent() {
            // Reset at presentation, so a click from before the ad showed does not end the
            // countdown.
            clicked = false;
            Log.d("AdsMgr", "SplashADPresent");
            skipView.setVisibility(View.VISIBLE);
            skipAd.setVisibility(View.VISIBLE);
        }

        @Override
        public void onADClicked() {
            clicked = true;
            Log.d("AdsMgr", "SplashADClicked");
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            Log.d("AdsMgr", "SplashADTick " + millisUntilFinished + "ms");
            // Rounded to the nearest second: 4600 ms gives 5, 4400 ms gives 4.
            remainingSeconds = Math.round(millisUntilFinished / 1000f);
            skipView.setText(getString(R.string.click_to_skip_time, Math.round(millisUntilFinished / 1000f)));
        }

        @Override
        public void onADExposure() {
            Log.d("AdsMgr", "SplashADExposure");
        }

        @Override
        public void onADDismissed() {
            Log.e("AdsMgr", "SplashADDismissed");
            tryFinish();
        }

        @Override
        public void onADLoaded(long expireTime) {
        }
    };


    @BindView(R.id.splash_container)
    ViewGroup container;

    @BindView(R.id.skip_view)
    TextView skipView;

    @BindView(R.id.skip_ad)
    View skipAd;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashAD = null;
        // Clears queued messages and posted runnables, including onNoAD's delayed finish, so none
        // of them runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so they do not leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        canFinish = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: canFinish is false, so this only arms the latch. After a pause in which
        // tryFinish armed it, this call finishes.
        if(canFinish) {
            tryFinish();
        }
        canFinish = true;
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        // Fetches and shows the ad in container, with skipAd as the skip container and no fetch
        // delay.
        fetchSplashAd(this, container, skipAd, "YOUR_GDT_APP_ID", "YOUR_SPLASH_POS_ID", adListener, 0);

    }

    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Recorded before the request, so onNoAD's elapsed time includes the fetch.
        startTime = System.currentTimeMillis();
        // The SDK reports ad events to adListener; fetchAndShowIn loads the ad and renders it into
        // adContainer.
        splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

}
