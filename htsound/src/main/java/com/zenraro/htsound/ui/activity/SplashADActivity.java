/*
 * Shows a full-screen splash ad in the bound container and closes the page with RESULT_AD_DONE
 * once the ad ends or no ad arrives. Every close goes through tryClose, a two-call latch on
 * adDone. onPause clears the latch and onResume arms it, so a dismissal while another screen
 * covers the page only arms it, and the page finishes when it returns. When no ad loads, the close
 * is delayed so the page stays up at least two seconds from the request. A main-looper handler
 * carries countdown, finish and skip messages, and each of them ends in tryClose.
 */
package com.zenraro.htsound.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.utils.LogUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class SplashADActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.skip_ad)
    View skipAd;

    /**
     * Codes for the handler below; a MSG_COUNTDOWN message carries the seconds still left in its
     * obj.
     */
    private static final int MSG_COUNTDOWN = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_ENABLE_SKIP = 3;

    private boolean adDone = false;
    private SplashAD splashAd;

    /**
     * Shortest time, counted from the ad request, that the page stays when onNoAD reports no ad.
     */
    private static final int MIN_SPLASH_DURATION_MS = 2000;
    private boolean adLoaded = false;
    private boolean adClicked;
    /**
     * Seconds left in the ad, rounded from the last onADTick; MSG_ENABLE_SKIP reads it.
     */
    private int countdownSeconds;

    /**
     * Set just before the ad request so onNoAD can measure how long the page has been up.
     */
    private long fetchStartTime = 0;

    // 开屏结束时设置的 result code
    public static final int RESULT_AD_DONE = 616;

    /**
     * 开屏广告结束时执行，第二次调用时才关闭页面
     */
    private void tryClose() {
        if (adDone) {
            setResult(RESULT_AD_DONE);
            finish();
        } else {
            adDone = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashAd = null;
        // Drops pending countdown messages and the delayed close posted by onNoAD, so none of them
        // runs after the page is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // 屏蔽返回键和 Home 键
        if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so the default back handling cannot close the page
            // while the ad runs.
            return true;
        }
        return super.onKeyDown(keycode, e);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the latch, so a tryClose that arrives while paused only arms it instead of
        // finishing the page behind another screen.
        adDone = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adDone is true here only if tryClose ran while paused, so this second call finishes
        // the page.
        if (adDone) {
            tryClose();
        }
        // Arms the flag so the next tryClose call, such as from onADDismissed, closes at
        // once.
        adDone = true;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        showSplashAd(this, container, skipAd, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", adListener, 0);
    }

    private void showSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String appId,
                              String posId, SplashADListener adListener, final int fetchDelay) {
        fetchStartTime = System.currentTimeMillis();

        // The skip view is handed to the SDK along with the listener; the SDK reports back through
        // adListener.
        splashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);

        splashAd.fetchAndShowIn(adContainer);

    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_splash;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNTDOWN) {
                // Counts down one second per message. With obj 3, it shows 3, then 2 and 1 a
                // second apart. At 0, or once the ad was clicked, it sends MSG_FINISH instead of
                // another tick.
                int timeLeft = (Integer) msg.obj;
                if (timeLeft <= 0 || adClicked) {
                    Message message = new Message();
                    message.what = MSG_FINISH;
                    sendMessage(message);
                    return;
                }
                skipView.setText(getString(R.string.click_to_skip_time, timeLeft));
                Message message = new Message();
                message.what = MSG_COUNTDOWN;
                message.obj = timeLeft - 1;
                sendMessageDelayed(message, 1000);
            } else if (msg.what == MSG_FINISH) {
                tryClose();
            } else if(msg.what == MSG_ENABLE_SKIP){
                // If the ad still has seconds left, this closes through tryClose at once;
                // otherwise it only makes the skip text clickable.
                if (countdownSeconds > 0){
                    tryClose();
                }else {
                    skipView.setOnClickListener(v -> tryClose());
                }
            }
        }
    };

    /**
     * 广点通开屏广告回调
     */
    SplashADListener adListener = new SplashADListener() {
        @Override
        public void onADClicked() {
            adClicked = true;
            LogUtil.d("AdsMgr","SplashADClicked");
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            LogUtil.d("AdsMgr","SplashADTick " + millisUntilFinished + "ms");
            // Rounds to the nearest second: 2600 ms gives 2.6 and shows 3, while 2400 ms shows 2.
            float seconds = millisUntilFinished/1000.0f;
            countdownSeconds = Math.round(seconds);
            skipView.setText(getString(R.string.click_to_skip_time, Math.round(seconds)));
        }

        @Override
        public void onADExposure() {
            LogUtil.d("AdsMgr","SplashADExposure");
        }

        @Override
        public void onADDismissed() {
            LogUtil.e("AdsMgr","SplashADDismissed");
            // In front, onResume has armed adDone, so this call finishes the page; while a landing
            // screen covers it, the call only arms the flag and onResume finishes the page.
            tryClose();
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.d("AdsMgr",String.format(Locale.getDefault(), "LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
            // 无广告时，页面停留不足最短时长的部分补齐后再跳转，超过则立刻跳转
            long alreadyElapsed = System.currentTimeMillis() - fetchStartTime;
            long shouldDelay;
            if (alreadyElapsed > MIN_SPLASH_DURATION_MS) {
                shouldDelay = 0;
            } else {
                shouldDelay = MIN_SPLASH_DURATION_MS - alreadyElapsed;
            }
            handler.postDelayed(()->{
                // Arming the latch first makes this single tryClose finish the page, whether or
                // not onResume has run.
                adDone = true;
                tryClose();
            }, shouldDelay);
        }

        @Override
        public void onADPresent() {
            // A new ad starts unclicked; once onADClicked sets the flag, a running countdown jumps
            // to MSG_FINISH.
            adClicked = false;
            LogUtil.d("AdsMgr","SplashADPresent");
            skipView.setVisibility(View.VISIBLE);
            skipAd.setVisibility(View.VISIBLE);
        }

        @Override
        public void onADLoaded(long expireTimestamp) {}
    };
}
