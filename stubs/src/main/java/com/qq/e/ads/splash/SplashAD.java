package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent GDT ads SDK's SplashAD (not served by any registry). It delivers no ad:
 * fetchAndShowIn posts onNoAD to the main looper. Only a test's own call to
 * {@link #nextLoadShowsAd()} makes the next fetch show a placeholder ad (onADLoaded, onADPresent,
 * onADExposure, onADTick each second for five seconds, then onADDismissed; a tap on it calls
 * onADClicked, a tap on the skip view dismisses it). The switch resets after one fetch.
 */
public class SplashAD {

    public static final int NO_AD_ERROR_CODE = 5004;
    static final long SHOW_MILLIS = 5000;

    private static boolean nextShowsAd;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View skipContainer;
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * posId and fetchDelay are ignored in this stub; the GDT SDK uses fetchDelay as the longest
     * wait for an ad before it calls onNoAD.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener,
                    int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.listener = listener;
    }

    /** Test hook: the next fetch (one only) shows an ad instead of calling onNoAD. */
    public static synchronized void nextLoadShowsAd() {
        nextShowsAd = true;
    }

    private static synchronized boolean takeNextShowsAd() {
        boolean shows = nextShowsAd;
        nextShowsAd = false;
        return shows;
    }

    /**
     * Fetches nothing; with the hook set, the ad is a plain coloured view rather than a creative
     * loaded by the SDK.
     */
    public void fetchAndShowIn(ViewGroup container) {
        if (!takeNextShowsAd()) {
            handler.post(() -> listener.onNoAD(new AdError(NO_AD_ERROR_CODE, "no ad")));
            return;
        }
        handler.post(() -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            View adView = new View(activity);
            adView.setBackgroundColor(Color.rgb(0xE0, 0x80, 0x20));
            adView.setOnClickListener(v -> listener.onADClicked());
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> dismiss());
            }
            listener.onADPresent();
            listener.onADExposure();
            tick(SHOW_MILLIS);
        });
    }

    private void tick(long left) {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(() -> tick(left - 1000), 1000);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
