/*
 * Shows PlayController's sound grid, plays a tapped sound at a default volume, and shows a volume
 * panel that hides itself a few seconds after use. Tapping a sound the controller won't play opens
 * an unlock dialog. What its button does depends on rewardState, which moves with AdsEvents from
 * EventBus and with a 5-second timeout message. A completed video stamps lastBuyTime and caches
 * the entity list, and two failures or timeouts grant tempCanPlay. One handler carries both the ad
 * timeout and the panel hide, so clearing it cancels both.
 */
package com.zenraro.htsound.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.R;
import com.zenraro.htsound.adapter.CustomAdapter;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.base.BaseFragment;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.data.MediaTotalEntity;
import com.zenraro.htsound.data.MusicItemEntity;
import com.zenraro.htsound.dialog.AdsDialog;
import com.zenraro.htsound.event.AdsEvent;
import com.zenraro.htsound.event.MusicStatusChanged;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.event.SelectStatusChange;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.ui.activity.CollectActivity;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.LogUtil;
import com.zenraro.htsound.utils.NetworkUtils;
import com.zenraro.htsound.utils.TimeUtils;
import com.zenraro.htsound.utils.ToastUtils;
import com.zenraro.htsound.view.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// first sub page of CustomFragment: sound grid with volume control and unlock dialog
public class CustomPageOneFragment extends BaseFragment {

    /**
     * Dialog button states: at STATE_NONE the button starts the first video wait, at STATE_RETRY
     * it requests another video, and at STATE_UNLOCKED it only dismisses the dialog.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_RETRY = 1;
    private static final int STATE_UNLOCKED = 2;
    /**
     * The message "what" value for the ad timeout. timeoutHandler checks for it, and it is removed
     * when an ad result arrives.
     */
    private static final int MSG_AD_TIMEOUT = 0x6D;

    @BindView(R.id.iconlist)
    RecyclerView recyclerView;

    @BindView(R.id.layout_sound)
    View mLayoutSound;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.volume_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.favorite)
    View favorite;

    /**
     * The grid item and entity from the last tap that passed the type check. The dialog, the
     * volume bar and the reward handlers all act on them, so a new tap retargets all of them.
     */
    private MusicItemEntity currentItem;
    private MediaEntity currentEntity;

    private CustomAdapter adapter;

    private AdsDialog adsDialog;
    /**
     * Decides what the dialog button does. It is reset to STATE_NONE each time a dialog is built
     * and each time one is dismissed.
     */
    private int rewardState = STATE_NONE;

    /**
     * True from a video request until its result or its timeout. Only a failure that arrives while
     * this is true counts as a retry.
     */
    private boolean adPending;

    /**
     * Failures and timeouts since the dialog opened. When it reaches 2, the current sound can be
     * played for now.
     */
    private int retryCount;

    private void dismissAdDialog() {
        if (adsDialog != null) {
            adsDialog.dismiss();
        }
    }

    /**
     * Success path: stamps the current entity's lastBuyTime with the current time, redraws the
     * grid, and turns the dialog into a success message. It then clears the playing, selected and
     * save flags on every controller entity before caching them under KEY_SAVE_MEDIA_ALL_DATA.
     */
    private void saveArguments() {
        try {
            currentEntity.lastBuyTime = TimeUtils.getNowMills();
            adapter.notifyDataSetChanged();
            adsDialog.setContentColor(ContextCompat.getColor(BaseApplication.appContext, R.color.color_66f0ff));
            adsDialog.setButtonText(getString(R.string.ok));
            adsDialog.setBtnColor(Color.WHITE);
            adsDialog.setTitleText(getString(R.string.dialog_title_unlock_success));
            adsDialog.setContent(getString(R.string.dialog_desc_reward_success));
            adsDialog.setButtonBackground(R.drawable.bg_btn_yellow);
            List<MediaEntity> list = new ArrayList<>();
            list.addAll(PlayController.getInstance().getAllEntities());
            for (MediaEntity entity : list) {
                entity.isPlaying = false;
                entity.isSelected = false;
                entity.isSave = false;
            }
            MediaTotalEntity mediaTotalEntity = new MediaTotalEntity();
            mediaTotalEntity.cateSounds = list;
            CacheHelper.get(BaseApplication.appContext).put("KEY_SAVE_MEDIA_ALL_DATA", mediaTotalEntity);
        } catch (Exception e) {

        }
    }

    private void setupRecycler() {
        // Four columns. setHasFixedSize tells the list that changes to the adapter's contents do
        // not change its own size.
        int spanCount = 4;
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), spanCount));
        recyclerView.setHasFixedSize(true);
        adapter = new CustomAdapter(PlayController.getInstance().getMusicItems());
        adapter.setOnItemClickListener((baseAdapter, view, pos) -> {
            currentItem = adapter.getItem(pos);
            // Items of type 0 ignore taps, and so do items without a media entity.
            if (currentItem.type == 0) {
                return;
            }
            currentEntity = currentItem.mediaEntity;
            if (currentEntity == null) {
                return;
            }
            EventConstant.event("custom_click", "id", currentEntity.id);
            // For a sound the controller won't play, the tap starts loading a reward video and
            // opens the unlock dialog with the sound's icon. Nothing plays.
            if (!PlayController.getInstance().canPlay(currentEntity)) {
                AdsManager.getInstance().loadRewardVideo(activity);
                showAdDialog(currentEntity.soundRes.imgNormal);
                return;
            }
            // Each tap that gets this far sets the volume to 50 before playing. The bar shows that
            // value only if the sound ends up playing.
            currentEntity.sound = 50;
            // A name resource of 0 falls back to the app name.
            mName.setText(currentEntity.soundRes.nameRes == 0 ? R.string.default_app_name : currentEntity.soundRes.nameRes);
            PlayController.getInstance().selectAndPlay(currentEntity);
            // isSelected mirrors the playing state left by selectAndPlay, so a tap that leaves the
            // sound not playing also deselects it.
            if (currentEntity.isPlaying) {
                mSeekBar.setProgress(currentEntity.sound);
                currentEntity.isSelected = true;
            } else {
                currentEntity.isSelected = false;
            }
            // Passing false keeps the other selections and only redraws the grid.
            refreshSelection(false);
            updateSoundLayout(currentEntity.isPlaying);
            favorite.setVisibility(PlayController.getInstance().isPlaying() ? View.VISIBLE : View.GONE);
            EventBus.getDefault().post(new SelectStatusChange(false, true, false));

            PlayingStatusChange event = new PlayingStatusChange(PlayController.getInstance().isPlaying());
            event.count = PlayController.getInstance().getSelectedCount();
            // This path posts an empty icon url and also clears the controller's, while the parent
            // page's play button sends the current url.
            event.drawableUrl = "";
            PlayController.getInstance().setIconUrl("");
            EventBus.getDefault().post(event);
            NotifiUtil.getInstance().updatePlayState(PlayController.getInstance().isPlaying());
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * First wait for a video. The video itself was requested when the locked item was tapped; this
     * needs a network connection, shows a loading view, marks the wait as pending, enables ads and
     * arms the 5000 ms timeout.
     */
    private void startVideoAd() {
        try {
            if (!NetworkUtils.Companion.isConnected()) {
                ToastUtils.showShortToast(R.string.none_net_work);
                return;
            }
            showDefaultLoading();
            adPending = true;
            AdsManager.getInstance().setEnabled(true);
            timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, 5000);
        } catch (Exception e) {

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == MSG_AD_TIMEOUT) {
                hideLoading();
                adPending = false;
                retryCount += 1;
                adsDialog.setButtonText(getString(R.string.retry));
                updateRewardDialog(retryCount, getString(R.string.dialog_play_reward_video_fail));
            }
        }
    };

    @OnClick({R.id.favorite})
    public void handleOnclick(View view) {
        switch (view.getId()) {
            case R.id.favorite:
                CollectActivity.launch(activity, null);
                EventConstant.event("custom_click_addfav");
                break;
        }
    }


    /**
     * Delay before the volume panel hides, counted from when a sound starts playing or a drag
     * ends.
     */
    private static final int HIDE_DELAY_MS = 4_000;

    @Override
    protected void loadData() {
        super.loadData();
        EventConstant.event("1_custom_show");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_page_one;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending timeout and hide messages so that neither runs after the fragment is
        // destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    /**
     * Sticky, so the latest AdsEvent posted before registration is delivered right after the
     * register call in onCreate. Non-video events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventRegisterInfo(AdsEvent event) {
        try {
            if (!event.isVideoAd) {
                return;
            }

            hideLoading();
            // Any result ends the wait; a pending panel hide stays.
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // Failure while waiting: counts a retry, and the second one goes to the unlock path.
            // Close before completion: asks to watch again. Close after completion: unlocks. A
            // failure with no pending wait falls through to the close checks.
            if (adPending && event.isFailed) {
                adsDialog.setButtonText(getString(R.string.retry));
                rewardState = STATE_RETRY;
                updateRewardDialog(++retryCount, getString(R.string.dialog_play_reward_video_fail));
            } else if (event.closeAd && !event.isCompleted) {
                rewardState = STATE_RETRY;
                adsDialog.setButtonText(getString(R.string.retry_it));
                adsDialog.setButtonBackground(R.drawable.bg_btn_pink);
                adsDialog.setContent(getString(R.string.dialog_video_is_not_over));
                adsDialog.setTitleText(getString(R.string.dialog_title_unlock_for_free));
            } else if (event.closeAd) {
                LogUtil.d(tag, "ad close, next step");
                rewardState = STATE_UNLOCKED;
                saveArguments();
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChanged(MusicStatusChanged event) {
        // Redraws the grid when the music status changes. adapter is null before initView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Showing the panel schedules a hide after HIDE_DELAY_MS. Hiding it clears every pending
     * message on the handler, including an armed ad timeout.
     */
    private void updateSoundLayout(boolean playing) {
        try {
            // Returns early once the views are unbound.
            if (mLayoutSound == null || timeoutHandler == null) {
                return;
            }
            mLayoutSound.setVisibility(playing ? View.VISIBLE : View.GONE);
            if (playing) {
                timeoutHandler.postDelayed(() -> updateSoundLayout(false), HIDE_DELAY_MS);
            } else {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectStatusChange(SelectStatusChange event) {
        // Changes posted by this page are skipped; any other change clears all selections.
        if (event.getFromCustomOne()) {
            return;
        }
        refreshSelection(true);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setupRecycler();
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Before any sound is tapped, the bar has no entity to act on.
                if (currentEntity == null) return;

                // The progress becomes the entity's volume; for example, 50 matches the default
                // set on tap.
                currentEntity.sound = progress;
                PlayController.getInstance().updateVolume(currentEntity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar cancels the pending hide so the panel stays up while dragging.
                // This clears every handler message.
                timeoutHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // modify layout
                timeoutHandler.postDelayed(() -> updateSoundLayout(false), HIDE_DELAY_MS);
            }
        });
    }

    /**
     * With clear set to true, every controller entity is unselected before the grid is redrawn. An
     * empty entity list returns without redrawing.
     */
    private void refreshSelection(boolean clear) {
        try {
            if (adapter == null) return;
            List<MediaEntity> mediaEntities = PlayController.getInstance().getAllEntities();
            if (mediaEntities.isEmpty()) {
                return;
            }
            if (clear) {
                Iterator<MediaEntity> it = mediaEntities.iterator();
                while (it.hasNext()) {
                    MediaEntity entity = it.next();
                    entity.isSelected = false;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Each call builds a new dialog and resets the retry count and the state, so earlier failures
     * do not carry over.
     */
    private void showAdDialog(@DrawableRes int iconRes) {
        try {
            retryCount = 0;
            rewardState = STATE_NONE;
            adsDialog = new AdsDialog(activity);
            adsDialog.setTitleText(getString(R.string.dialog_title_unlock_for_free));
            adsDialog.setContent(getString(R.string.dialog_desc_soud_def));
            adsDialog.setIcon(iconRes);
            // At STATE_RETRY the button requests a new video and re-arms the timeout. At
            // STATE_NONE it logs the click and starts the first wait. At STATE_UNLOCKED it only
            // closes the dialog.
            adsDialog.setOnBtnClickListener(() -> {
                if (rewardState == STATE_RETRY) {
                    adPending = true;
                    showDefaultLoading();
                    AdsManager.getInstance().setEnabled(true);
                    AdsManager.getInstance().loadRewardVideo(activity);
                    timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, 5000);
                } else if (rewardState == STATE_NONE) {
                    EventConstant.event("unlock_play_clic");
                    startVideoAd();
                } else {
                    dismissAdDialog();
                }
            });
            adsDialog.setButtonText(getString(R.string.watch_reward_video));
            adsDialog.show();
            // Any dismissal, including one after success, returns the state to STATE_NONE.
            adsDialog.setOnDismissListener(dialog -> {
                rewardState = STATE_NONE;
            });
            EventConstant.event("unlock_show");
        } catch (Exception e) {

        }
    }


    /**
     * A count of 2 or more grants tempCanPlay to the current entity, shows the lucky-unlock text
     * and sets STATE_UNLOCKED. A lower count shows the given content with the retry styling and
     * sets STATE_RETRY. For example, a first failure gives 1 (retry) and a second gives 2
     * (unlocked).
     */
    private void updateRewardDialog(int currentRetryCount, String content) {
        try {
            if (currentRetryCount >= 2) {
                currentEntity.tempCanPlay = true;
                adapter.notifyDataSetChanged();
                adsDialog.setBtnColor(Color.WHITE);
                adsDialog.setTitleText(getString(R.string.dialog_title_reward_luck_guy));
                adsDialog.setContent(getString(R.string.dialog_desc_luck_guy));
                adsDialog.setButtonBackground(R.drawable.bg_btn_yellow);
                adsDialog.setContentColor(ContextCompat.getColor(BaseApplication.appContext, R.color.color_66f0ff));
                adsDialog.setButtonText(getString(R.string.ok));
                rewardState = STATE_UNLOCKED;
            } else {
                rewardState = STATE_RETRY;
                adsDialog.setBtnColor(Color.WHITE);
                adsDialog.setButtonBackground(R.drawable.bg_btn_pink);
                adsDialog.setContent(content);
                adsDialog.setTitleText(getString(R.string.dialog_title_unlock_for_free));

            }
        } catch (Exception e) {

        }
    }
}
