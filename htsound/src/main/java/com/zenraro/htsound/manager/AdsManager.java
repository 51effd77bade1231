/*
 * Wraps one native ad slot and one reward video slot of the com.qq.e ads library behind a lazily
 * created singleton. For native ads, loadNativeAd fetches an ad and stores it in nativeAdData,
 * then bindNativeAd attaches that stored ad to a view container, so binding does nothing until a
 * load has succeeded. For reward video, loadRewardVideo creates the ad object, rewardVideoListener
 * tracks whether it has loaded, and showRewardVideo shows it only while that flag is set. Reward
 * video outcomes reach the rest of the app as sticky AdsEvent posts on the default EventBus rather
 * than as return values.
 */
package com.zenraro.htsound.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zenraro.htsound.data.NativeAdData;
import com.zenraro.htsound.event.AdsEvent;
import com.zenraro.htsound.utils.AsyncTool;
import com.zenraro.htsound.utils.LogUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdsManager {

    public static final String TAG = "AdsMgr";

    private static final int MAX_LOAD_ATTEMPTS = 4;
    private static final int MAX_RETRY = 5;

    private boolean enabled;
    private int cooldown;
    private boolean videoLoaded;
    private boolean loadingVideo;

    /**
     * Receives native ad results, and both methods are called through AsyncTool.runOnMainThread;
     * the removePreAd argument carries the autoPlay flag given to loadNativeAd.
     */
    public interface AdCallback {
        void onAdClicked();
        void onAdLoaded(NativeUnifiedADData data,boolean removePreAd);
    }

    private RewardVideoAD rewardVideoAd;
    /**
     * Set while a native load is outstanding so that a second loadNativeAd call returns at once;
     * both onADLoaded and onNoAD clear it.
     */
    boolean nativeLoading ;
    /**
     * Callback of the most recent loadNativeAd call; the click handler set in bindNativeAd reads
     * it at click time, so clicks go to whichever callback was registered last.
     */
    AdCallback listener;

    private NativeUnifiedAD nativeAd;
    /**
     * Most recently loaded native ad, replaced on every successful load and never cleared in this
     * class.
     */
    private NativeUnifiedADData nativeAdData;

    public static AdsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static final class InstanceHolder {
        private static final AdsManager INSTANCE = new AdsManager();
    }

    private AdsManager() {

    }

    public void enable() {
        try {
            enabled = true;
        } catch (Exception e) {
        }
    }

    public void disable(Context context) {
        enabled = false;
    }

    public void resetCooldown(Context context) {
        try {
            cooldown = MAX_RETRY;

        } catch (Exception e) {
        }
    }



    public void loadNativeAd(Activity activity,AdCallback callback,boolean autoPlay){
        if (nativeLoading){
            return;
        }
        // The flag is set before the request, so overlapping calls are dropped until this request
        // ends in onADLoaded or onNoAD.
        nativeLoading = true;
        listener = callback;
        nativeAd = new NativeUnifiedAD(activity, "YOUR_NATIVE_AD_POS_ID", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                nativeLoading = false;
                // Only the first ad in the returned list is kept.
                nativeAdData = list.get(0);
                Log.d(AdsManager.TAG, String.format(Locale.getDefault(),"(pic_width,pic_height) = (%d , %d)",nativeAdData.getPictureWidth(),nativeAdData.getPictureHeight()));

                // The callback captured from this call gets the ad, with autoPlay passed through
                // as removePreAd.
                AsyncTool.runOnMainThread(()->{
                    if (callback!=null){
                        callback.onAdLoaded(nativeAdData,autoPlay);
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed load only clears the flag; the callback is not told.
                nativeLoading = false;
            }
        });
        nativeAd.setVideoPlayPolicy(1);
        nativeAd.setVideoADContainerRender(1);
        nativeAd.loadData(1);
    }
    public void bindNativeAd(Activity activity,NativeAdContainer adContainer,Button actionBtn){
        // Binding needs a loaded ad, so before the first successful load this returns without
        // touching the views.
        if (nativeAdData==null){
            return;
        }
        List<View> clickableViews = new ArrayList<>();
        // Only the action button is registered as clickable for the ad.
        clickableViews.add(actionBtn);

        nativeAdData.bindAdToView(activity,adContainer,null,clickableViews);
        nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG,"广告曝光");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG,"广告被点击");
                AsyncTool.runOnMainThread(()->{
                    // Copies listener into a local so that the null check and the call see the
                    // same value.
                    AdCallback callback = listener;
                    if (callback!=null){
                        callback.onAdClicked();
                    }
                });
            }


            @Override
            public void onADError(AdError adError) {
                Log.d(TAG,"错误回调 error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg() );
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG,"广告状态变化");
            }
        });
    }
    /**
     * Copies the title, description and icon URL into the app's own NativeAdData.
     */
    public NativeAdData toNativeAdData(NativeUnifiedADData data){
        return new NativeAdData(data.getTitle(),data.getDesc(),data.getIconUrl());
    }

    /**
     * Replaces any previous reward video object with a new one, not loaded yet. Only
     * rewardVideoListener.onADLoad sets videoLoaded to true.
     */
    public void loadRewardVideo(Activity activity){
        // Cleared before the object is replaced so that a flag left from the previous ad cannot
        // let showRewardVideo show this one before it has loaded.
        videoLoaded = false;
        rewardVideoAd = new RewardVideoAD(activity, "YOUR_REWARD_VIDEO_POS_ID", rewardVideoListener);
        rewardVideoAd.loadAD();
    }
    /**
     * An AdsEvent with isShowSuccess is posted only when videoLoaded is true at the check. A shown
     * video is used up, so videoLoaded is cleared. Exceptions are swallowed, so callers never see
     * a failure.
     */
    public void showRewardVideo(){
        try {
            if (rewardVideoAd==null){
                return;
            }
            if (!videoLoaded){
                // When the ad is not yet loaded, this requests a load; whether it is shown then
                // depends on videoLoaded being true at the next check, and only onADLoad sets it.
                rewardVideoAd.loadAD();
            }
            if (videoLoaded) {
                rewardVideoAd.showAD();
                videoLoaded = false;
                AdsEvent adEvent = new AdsEvent();
                adEvent.isShowSuccess = true;
                adEvent.isVideoAd = true;
                // postSticky keeps this as the latest AdsEvent on EventBus, so a subscriber that
                // registers later still receives it; any later AdsEvent post replaces it.
                EventBus.getDefault().postSticky(adEvent);
            }
        }catch (Exception e){

        }

    }
    private RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Marks the current ad as showable and announces it with initSuccess.
            videoLoaded = true;
            LogUtil.d(TAG, "==onRewardedVideoAdLoaded==");
            AdsEvent adEvent = new AdsEvent();
            adEvent.initSuccess = true;
            adEvent.isVideoAd = true;
            EventBus.getDefault().postSticky(adEvent);
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onADShow() {
            LogUtil.d( TAG, "==onRewardedVideoAdOpened==");
        }

        @Override
        public void onADExpose() {
            LogUtil.d( TAG, "==onADExpose==");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            LogUtil.d( TAG,"==onRewarded==");
            AdsEvent adEvent = new AdsEvent();
            // The reward event carries closeAd and isCompleted together.
            adEvent.closeAd = true;
            adEvent.isVideoAd = true;
            adEvent.isCompleted = true;
            EventBus.getDefault().postSticky(adEvent);
        }

        @Override
        public void onADClick() {

        }

        @Override
        public void onVideoComplete() {
            LogUtil.d( TAG,"==onRewardedVideoCompleted==");
        }

        @Override
        public void onADClose() {
            LogUtil.d( TAG,"==onRewardedVideoAdClosed==");
            loadingVideo = false;
        }

        @Override
        public void onError(AdError adError) {
            // An error clears videoLoaded, so showRewardVideo will request a new load instead of
            // showing, and subscribers get an event with isFailed.
            videoLoaded = false;
            LogUtil.d( TAG,"==onRewardedVideoAdFailedToLoad=="+adError);
            AdsEvent adEvent = new AdsEvent();
            adEvent.isVideoAd = true;
            adEvent.isFailed = true;
            EventBus.getDefault().postSticky(adEvent);
            loadingVideo = false;
        }
    };

    public void setEnabled(boolean enable) {
        this.enabled = enable;
        // Enabling immediately attempts to show a reward video; disabling only stores the flag.
        if (enable){
            showRewardVideo();
        }
    }

    public void onResume(Context context) {

    }


    public void onPause(Context context) {

    }
}
