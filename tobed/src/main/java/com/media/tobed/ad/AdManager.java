/*
 * One lazily built instance serves the whole process. A native load asks for one ad and passes
 * only the first of the returned list to the caller's listener, along with the caller's first
 * flag; an empty result or an error is only logged. A reward video is shown as soon as it loads,
 * through one shared listener. Its reward goes to whichever RewardListener is set at that moment,
 * and that listener is cleared after one use.
 */
package com.media.tobed.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.media.tobed.tools.UserConfigs;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * Process-wide holder of the GDT native ad of the track list and of the reward video that unlocks
 * VIP items. Results reach the callers on the main thread.
 */
public class AdManager {
    public static final String TAG = "AdsMgr";
    private static final String NATIVE_POS_ID = "YOUR_NATIVE_POS_ID";
    private static final String REWARD_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";

    /**
     * Every result goes through this handler, so listeners run on the main thread whatever thread
     * the SDK calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each loadNativeAd call; only the latest request object is kept.
     */
    private NativeUnifiedAD nativeAd;
    /**
     * The shared listener's onADLoad shows whatever this field holds, so calling showRewardAd
     * twice before a load finishes shows the newer ad.
     */
    private RewardVideoAD rewardVideoAd;
    private RewardListener rewardListener;

    /**
     * Receives native ads. loadNativeAd() is the page's own reload; onAdLoaded gets the ad with
     * the first flag of the request.
     */
    public interface AdListener {
        void loadNativeAd();

        void onAdLoaded(NativeUnifiedADData adData, boolean first);
    }

    /**
     * Told once the reward video has granted its reward.
     */
    public interface RewardListener {
        void onRewarded();
    }

    public static AdManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built on the first getInstance call, and the
     * JVM's class initialization makes this thread-safe without locks.
     */
    private static final class Holder {
        private static final AdManager INSTANCE = new AdManager();
    }

    private AdManager() {
    }

    /**
     * Ads run once the user has agreed to the privacy policy, which is when SleepApp starts the ad
     * SDK.
     */
    public boolean isAdEnabled() {
        return UserConfigs.getHasShowPolicy();
    }

    public void loadNativeAd(Activity activity, AdListener listener, boolean first) {
        nativeAd = new NativeUnifiedAD(activity, NATIVE_POS_ID, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is dropped without a word, so the listener hears nothing
                // back.
                if (list == null || list.isEmpty()) {
                    return;
                }
                NativeUnifiedADData adData = list.get(0);
                // The listener and the first flag are captured from this call, so each request
                // answers its own caller even after a later load has replaced nativeAd.
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onAdLoaded(adData, first);
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "native no ad: " + adError.getErrorCode() + " " + adError.getErrorMsg());
            }
        });
        // Asks the SDK for one ad, which is the one the callback passes on.
        nativeAd.loadData(1);
    }

    public AdInfo parseAd(NativeUnifiedADData adData) {
        AdInfo adInfo = new AdInfo();
        adInfo.title = adData.getTitle();
        adInfo.description = adData.getDesc();
        adInfo.imageUrl = adData.getIconUrl();
        return adInfo;
    }

    /**
     * The page waiting for the reward of the next reward video; null when none is.
     */
    public void setRewardListener(RewardListener listener) {
        // Set this before showRewardAd; the reward goes to whichever listener is set when it
        // arrives.
        this.rewardListener = listener;
    }

    /**
     * Loads a reward video and shows it as soon as it is loaded.
     */
    public void showRewardAd(Activity activity) {
        rewardVideoAd = new RewardVideoAD(activity, REWARD_POS_ID, rewardVideoListener);
        rewardVideoAd.loadAD();
    }

    /**
     * One listener object serves every reward video; it acts on the rewardVideoAd field rather
     * than on the ad that called it, so it always handles the latest request.
     */
    private final RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            if (rewardVideoAd != null) {
                rewardVideoAd.showAD();
            }
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onADShow() {
        }

        @Override
        public void onADExpose() {
        }

        @Override
        public void onReward(Map<String, Object> map) {
            mainHandler.post(() -> {
                // The listener is taken and cleared on the main thread before it is called, so a
                // reward reaches it once; a later reward with no new listener set reaches no one.
                RewardListener listener = rewardListener;
                rewardListener = null;
                if (listener != null) {
                    listener.onRewarded();
                }
            });
        }

        @Override
        public void onADClick() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onADClose() {
        }

        @Override
        public void onError(AdError adError) {
            // Errors are only logged; a waiting RewardListener stays set and is not told.
            Log.d(TAG, "reward video error: " + adError.getErrorCode() + " " + adError.getErrorMsg());
        }
    };
}
