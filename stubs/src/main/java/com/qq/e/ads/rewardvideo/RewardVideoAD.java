package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent GDT ads SDK's RewardVideoAD (not served by any registry). It delivers
 * no ad: loadAD posts onError to the main looper, and so does showAD when no video is loaded. Only
 * a test's own call to {@link #nextLoadSucceeds(boolean)} makes the next load (one only) succeed
 * (onADLoad, onVideoCached); showing that video then posts onADShow, onADExpose, onVideoComplete,
 * onReward (only if the hook said rewarded) and onADClose. The switch resets after one load.
 */
public class RewardVideoAD {

    public static final int NO_AD_ERROR_CODE = 5004;
    public static final int NOT_LOADED_ERROR_CODE = 4014;

    private static boolean nextSucceeds;
    private static boolean nextRewarded;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean rewarded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next load (one only) succeeds; its video rewards when shown if {@code rewarded}. */
    public static synchronized void nextLoadSucceeds(boolean rewarded) {
        nextSucceeds = true;
        nextRewarded = rewarded;
    }

    /**
     * Never requests an ad; success comes only from the test hook, while the GDT SDK fetches a
     * video from its servers.
     */
    public void loadAD() {
        boolean succeeds;
        boolean rewards;
        synchronized (RewardVideoAD.class) {
            succeeds = nextSucceeds;
            rewards = nextRewarded;
            nextSucceeds = false;
            nextRewarded = false;
        }
        if (!succeeds) {
            loaded = false;
            handler.post(() -> listener.onError(new AdError(NO_AD_ERROR_CODE, "no ad")));
            return;
        }
        loaded = true;
        rewarded = rewards;
        handler.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) {
            handler.post(() -> listener.onError(new AdError(NOT_LOADED_ERROR_CODE, "ad not loaded")));
            return;
        }
        loaded = false;
        boolean rewards = rewarded;
        // The whole show runs as one posted task with no player screen, unlike the GDT SDK, which
        // opens its own full-screen video. Because of that, onADClick is never called in this
        // stub.
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            if (rewards) {
                Map<String, Object> extra = new HashMap<>();
                listener.onReward(extra);
            }
            listener.onADClose();
        });
    }
}
