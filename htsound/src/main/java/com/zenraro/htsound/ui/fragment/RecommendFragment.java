/*
 * Shows the sound track list with a native banner ad placed at index 4, and gates locked tracks
 * behind a rewarded-video unlock dialog. Tapping a playable track either opens the full player or
 * starts it, marks its row and posts selection and playing events. Tapping a locked track preloads
 * a reward video and opens the dialog. The dialog button follows a three-state machine (none,
 * retry, unlocked), driven by sticky AdsEvent results and a five-second Handler timeout. A
 * completed video stamps the track's lastBuyTime and caches PlayController's tracks. A second
 * failure also stamps lastBuyTime.
 */
package com.zenraro.htsound.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.base.BaseFragment;
import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.data.MusicTrackEntity;
import com.zenraro.htsound.data.NativeAdData;
import com.zenraro.htsound.data.res.FavoriteRes;
import com.zenraro.htsound.dialog.AdsDialog;
import com.zenraro.htsound.event.AdsEvent;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.event.SelectStatusChange;
import com.zenraro.htsound.adapter.HomeAdapter;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.ui.activity.FullPlayActivity;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.LogUtil;
import com.zenraro.htsound.utils.NetworkUtils;
import com.zenraro.htsound.utils.TimeUtils;
import com.zenraro.htsound.utils.ToastUtils;
import com.zenraro.htsound.utils.Utils;
import com.zenraro.htsound.view.CustomLinearLayoutManager;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment implements AdsManager.AdCallback {

    /**
     * Index in tracks where the ad row goes. Inserting there needs at least 4 tracks; replacing
     * needs at least 5.
     */
    private static final int BANNER_POSITION = 4;

    /**
     * In the dialog button, NONE starts a reward video, RETRY reloads it and re-arms the timeout,
     * and UNLOCKED only dismisses.
     */
    private static final int STATE_NONE = 0;

    private static final int STATE_RETRY = 1;

    private static final int STATE_UNLOCKED = 2;

    @BindView(R.id.iconlist)
    RecyclerView recyclerView;

    private HomeAdapter trackAdapter;

    /**
     * unlock state
     * 0: none
     * 1: retry
     * 2: unlocked
     */
    private int unlockState = STATE_NONE;

    /**
     * A new dialog is built on each locked-track tap; the timeout, the AdsEvent handler and the
     * failure paths all write into the most recent one.
     */
    private AdsDialog rewardDialog;

    /**
     * The list PlayController returned in initView. The adapter is built on it and onAdLoaded adds
     * or replaces the ad row in it.
     */
    private List<MusicTrackEntity> tracks;

    /**
     * The last tapped row; both unlock paths write its lastBuyTime.
     */
    private MusicTrackEntity selectedTrack;

    /**
     * Set when a video is requested and cleared by the timeout; a failed AdsEvent only counts as a
     * retry while this is true.
     */
    private boolean requestingAd;

    /**
     * Failures within the current dialog, reset to 0 when the dialog opens. The timeout and each
     * failed AdsEvent add one, and at 2 onRewardVideoFailed unlocks.
     */
    private int retryCount;

    private static final int MSG_REWARD_TIMEOUT = 109;

    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REWARD_TIMEOUT) {
                hideLoading();
                requestingAd = false;
                retryCount++;
                rewardDialog.setButtonText(getString(R.string.retry));
                onRewardVideoFailed(retryCount, getString(R.string.dialog_play_reward_video_fail));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    private void dismissRewardDialog() {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
    }

    private void restoreArguments() {
        try {
            // Unlock succeeded: stamps the tapped track with the current time, redraws, and turns
            // the dialog into a confirmation whose button dismisses, because the caller has
            // already set UNLOCKED.
            selectedTrack.lastBuyTime = TimeUtils.getNowMills();
            trackAdapter.notifyDataSetChanged();
            rewardDialog.setButtonText(getString(R.string.ok));
            rewardDialog.setBtnColor(Color.WHITE);
            rewardDialog.setContentColor(ContextCompat.getColor(BaseApplication.appContext, R.color.color_66f0ff));
            rewardDialog.setTitleText(getString(R.string.dialog_title_unlock_success));
            rewardDialog.setContent(getString(R.string.dialog_desc_reward_success));
            rewardDialog.setButtonBackground(R.drawable.bg_btn_yellow);
            // Copies PlayController's tracks into a new list before caching under
            // KEY_SAVE_TRACK_DATA. The copy holds the same entry objects, so clearing isPlaying
            // and isSelected here also clears them on those shared entries.
            ArrayList<MusicTrackEntity> list = new ArrayList<>();
            list.addAll(PlayController.getInstance().getMusicTracks());
            for (MusicTrackEntity entity : list) {
                entity.isPlaying = false;
                entity.isSelected = false;
            }
            CacheHelper.getInstance(BaseApplication.appContext).put("KEY_SAVE_TRACK_DATA", list);
        } catch (Exception e) {
        }
    }

    private void showRewardVideo() {
        try {
            // With no connection it only shows a toast. No loading, flag or timeout is set, so the
            // state stays NONE and the next tap tries again.
            if (!NetworkUtils.Companion.isConnected()) {
                ToastUtils.showShortToast(R.string.none_net_work);
                return;
            }
            showDefaultLoading();
            requestingAd = true;
            AdsManager.getInstance().showRewardVideo();
            // Arms the timeout; the next video AdsEvent removes it.
            timeoutHandler.sendEmptyMessageDelayed(MSG_REWARD_TIMEOUT, 5000);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        EventConstant.event("1_sleep_show");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending reward timeout would otherwise run on the destroyed fragment.
        timeoutHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last AdsEvent posted before registration is delivered on register. Only video
     * events count, and each one stops the loading view and cancels the timeout. A failure while
     * requesting counts one failure through onRewardVideoFailed; a close before completion asks
     * for a retry; a close after completion unlocks.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventRegisterInfo(AdsEvent event) {
        try {
            if (!event.isVideoAd) {
                return;
            }
            hideLoading();
            timeoutHandler.removeMessages(MSG_REWARD_TIMEOUT);
            // Removing all callbacks and messages already covers the single removal on the line
            // above.
            timeoutHandler.removeCallbacksAndMessages(null);
            if (requestingAd && event.isFailed) {
                rewardDialog.setButtonText(getString(R.string.retry));
                unlockState = STATE_RETRY;
                onRewardVideoFailed(++retryCount, getString(R.string.dialog_play_reward_video_fail));
            } else if (event.closeAd && !event.isCompleted) {
                unlockState = STATE_RETRY;
                rewardDialog.setButtonText(getString(R.string.retry_it));
                rewardDialog.setButtonBackground(R.drawable.bg_btn_pink);
                rewardDialog.setContentVisi(View.INVISIBLE);
                ToastUtils.showShortToast(R.string.dialog_video_is_not_over);
                rewardDialog.setTitleText(getString(R.string.dialog_title_unlock_for_free));
            } else if (event.closeAd) {
                LogUtil.d(tag, "ad close, next step");
                unlockState = STATE_UNLOCKED;
                restoreArguments();
                rewardDialog.setContentVisi(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trackAdapter != null) {
            trackAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatusChange(PlayingStatusChange eventInfo) {
        if (trackAdapter != null)
            trackAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectStatusChange(SelectStatusChange statusChange) {
        // ignore changes posted by this fragment itself
        if (statusChange.getFromRecommend()) {
            return;
        }
        selectPosition(-1);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        tracks = PlayController.getInstance().getMusicTracks();
        // Without track data nothing is set up (no ad load, layout manager or adapter), so
        // trackAdapter stays null and the event handlers skip their redraws.
        if (tracks == null) return;
        // load banner ad
        AdsManager.getInstance().loadNativeAd(getActivity(), this, true);

        // Vertical scrolling is turned off in this layout manager.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 20dp below every row.
                outRect.bottom = Utils.dp2px(20);
            }
        });
        trackAdapter = new HomeAdapter(tracks, getActivity());
        trackAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedTrack = trackAdapter.getItem(position);
            if (selectedTrack == null) {
                return;
            }
            // Locked track: starts loading the reward video before the dialog opens, and the
            // dialog shows the track's image.
            if (!PlayController.getInstance().canPlayTrack(selectedTrack)) { // locked
                AdsManager.getInstance().loadRewardVideo(activity);
                showUnlockDialog(selectedTrack.imageResourceEntryName);
                return;
            }
            if (selectedTrack.isPlaying) {
                openPage(FullPlayActivity.class);
                EventConstant.event("sleep_click_to_player");
            } else {
                // A zero name resource falls back to default_app_name for the analytics label.
                int nameRes = selectedTrack.favoriteRes.nameRes;
                EventConstant.event("sleep_click", "laber", getString(nameRes == 0 ? R.string.default_app_name : nameRes));
                // change status
                PlayController.getInstance().playMusicTrack(selectedTrack);
                // The row is marked before the SelectStatusChange is posted. The handler here
                // skips events whose first flag marks them as this page's, so this selection
                // survives while other pages clear theirs.
                selectPosition(position);
                EventBus.getDefault().post(new SelectStatusChange(true, false, false));
                // Sends the track's image name as drawableUrl and hides the count, whereas the
                // favorites page sends a count.
                PlayingStatusChange eventInfo = new PlayingStatusChange(true);
                eventInfo.drawableUrl = selectedTrack.imageResourceEntryName;
                eventInfo.showCount = false;
                EventBus.getDefault().post(eventInfo);
                NotifiUtil.getInstance().updatePlayState(true);
                // Preloads the large image with DiskCacheStrategy.ALL, so a later load of the same
                // address can be served from Glide's cache.
                Glide.with(this).load(selectedTrack.bigImageResourceEntryName).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
            }

        });
        recyclerView.setAdapter(trackAdapter);
    }

    @Override
    public void onAdLoaded(NativeUnifiedADData data, boolean needInsert) {
        // Null only when initView returned early, in which case there is no adapter to notify.
        if (tracks == null) {
            return;
        }
        NativeAdData nativeAdData = AdsManager.getInstance().toNativeAdData(data);
        MusicTrackEntity fakeEntity = new MusicTrackEntity();
        FavoriteRes favoriteRes = new FavoriteRes(nativeAdData.title, nativeAdData.desc);
        fakeEntity.type = MusicTrackEntity.ItemType.TYPE_BANNER;
        fakeEntity.favoriteRes = favoriteRes;
        fakeEntity.imageResourceEntryName = nativeAdData.imgUrl;
        if (needInsert) {
            tracks.add(BANNER_POSITION, fakeEntity);
            trackAdapter.notifyItemInserted(BANNER_POSITION);
        } else {
            tracks.set(BANNER_POSITION, fakeEntity);
            trackAdapter.notifyItemChanged(BANNER_POSITION);
        }
    }

    @Override
    public void onAdClicked() {
        // Requests a fresh native ad after a click; the result comes back through onAdLoaded.
        AdsManager.getInstance().loadNativeAd(getActivity(), this, false);
    }

    /**
     * Each call resets retryCount and the state to NONE and builds a new dialog. Dismissing the
     * dialog returns the state to NONE, so reopening always starts with the watch-video button.
     */
    private void showUnlockDialog(String imgUrl) {
        try {
            retryCount = 0;
            unlockState = STATE_NONE;
            rewardDialog = new AdsDialog(activity);
            rewardDialog.setTitleText(getString(R.string.dialog_title_unlock_for_free));
            rewardDialog.setContent(getString(R.string.dialog_desc_soud_def));
            rewardDialog.setIconUrl(imgUrl);
            rewardDialog.setOnBtnClickListener(() -> {
                if (unlockState == STATE_RETRY) {
                    requestingAd = true;
                    showDefaultLoading();
                    AdsManager.getInstance().setEnabled(true);
                    AdsManager.getInstance().loadRewardVideo(activity);
                    timeoutHandler.sendEmptyMessageDelayed(MSG_REWARD_TIMEOUT, 5000);
                } else if (unlockState == STATE_NONE) {
                    EventConstant.event("unlock_play_clic");
                    showRewardVideo();
                } else {
                    dismissRewardDialog();
                }
            });
            rewardDialog.setButtonText(getString(R.string.watch_reward_video));
            rewardDialog.show();
            rewardDialog.setOnDismissListener(dialog -> {
                unlockState = STATE_NONE;
            });
            EventConstant.event("unlock_show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two failures in one dialog unlock the track anyway. The first failure (1) keeps RETRY, with
     * a pink button and hidden content. The second (2) stamps lastBuyTime, shows the lucky text
     * and sets UNLOCKED, without caching the tracks.
     */
    private void onRewardVideoFailed(int retryCount, String msg) {
        try {
            if (retryCount >= 2) {
                selectedTrack.lastBuyTime = TimeUtils.getNowMills();
                trackAdapter.notifyDataSetChanged();
                rewardDialog.setBtnColor(Color.WHITE);
                rewardDialog.setTitleText(getString(R.string.dialog_title_reward_luck_guy));
                rewardDialog.setContent(getString(R.string.dialog_desc_luck_guy));
                rewardDialog.setContentVisi(View.VISIBLE);
                rewardDialog.setContentColor(ContextCompat.getColor(BaseApplication.appContext, R.color.color_66f0ff));
                rewardDialog.setButtonBackground(R.drawable.bg_btn_yellow);
                rewardDialog.setButtonText(getString(R.string.ok));
                unlockState = STATE_UNLOCKED;
            } else {
                unlockState = STATE_RETRY;
                rewardDialog.setBtnColor(Color.WHITE);
                rewardDialog.setButtonBackground(R.drawable.bg_btn_pink);
                rewardDialog.setContentVisi(View.INVISIBLE);
                ToastUtils.showShortToast(R.string.dialog_video_is_not_over);
                rewardDialog.setTitleText(getString(R.string.dialog_title_unlock_for_free));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Marks only the row at selectedIndex as selected and playing and clears all others, the ad
     * row included. -1 clears every row.
     */
    private void selectPosition(int selectedIndex) {
        try {
            if (trackAdapter == null) {
                return;
            }
            List<MusicTrackEntity> entities = trackAdapter.getTracks();
            if (entities.isEmpty()) {
                return;
            }
            for (int i = 0; i < entities.size(); i++) {
                MusicTrackEntity entity = entities.get(i);
                entity.isSelected = i == selectedIndex;
                entity.isPlaying = i == selectedIndex;
            }
            trackAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
