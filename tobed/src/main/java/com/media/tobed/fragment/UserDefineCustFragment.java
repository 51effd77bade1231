/*
 * Runs the custom-mix page: a four-column grid of sounds from PlayerManager, a volume bar for the
 * last tapped sound, and a play bar with play/pause, timer, history and favorite actions. A tap on
 * a tile downloads the sound if needed and then toggles it into the mix. Selection flags live on
 * the shared MediaEntrance objects. EventBus events from this and other pages keep those flags,
 * the play button and the count in line with the player's custom list. The fragment registers on
 * the bus in onCreate and unregisters in onDestroy, where it also clears the delayed panel hides
 * on mHandler.
 */
package com.media.tobed.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.media.tobed.R;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.ad.AdManager;
import com.media.tobed.adapter.MediaListAdapter2;
import com.media.tobed.adapter.SoundListAdapter2;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.BaseFragment;
import com.media.tobed.callback.DownloadCallback;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.MediaTimeEntrance;
import com.media.tobed.data.SleepEntrance;
import com.media.tobed.data.SleepItemEntrance;
import com.media.tobed.dialog.AddtoFavoriteDialog;
import com.media.tobed.dialog.TimeChooseDialog;
import com.media.tobed.downloader.DownloadManager;
import com.media.tobed.incident.HistoryClick;
import com.media.tobed.incident.MediaConditionChanged;
import com.media.tobed.incident.PickConditionChange;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.AnimaUtils;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.ShowToastTools;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.SleepGridLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDefineCustFragment extends BaseFragment implements TimeChooseDialog.OnTimeChosenListener {

    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.play_music)
    ImageView mBtnPlay;
    @BindView(R.id.volume_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.layout_sound)
    View mLayoutSound;
    @BindView(R.id.iconlist)
    RecyclerView recyclerView;
    MediaListAdapter2 mediaAdapter;

    /**
     * currentItem and currentEntrance hold the last tapped tile; the volume bar, ad reward and
     * purchase handlers all act on currentEntrance.
     */
    private SleepItemEntrance currentItem;
    private MediaEntrance currentEntrance;

    @BindView(R.id.sound_recycler)
    RecyclerView soundRecycler;
    private SoundListAdapter2 soundAdapter;
    /**
     * True while the sound list is expanded; it also decides which arrow icon is shown.
     */
    private boolean soundListExpanded;

    @BindView(R.id.favorite)
    View favorite;
    private AddtoFavoriteDialog favoriteDialog;

    private void showFavoriteDialog() {
        try {
            favoriteDialog = new AddtoFavoriteDialog(mActivity);
            // The dialog is opened with a null entrance list, and any exception while building or
            // showing it is dropped.
            favoriteDialog.showWithEntrances(null);
        } catch (Exception e) {
        }
    }

    @BindView(R.id.arrow)
    ImageView icArrow;

    private void toggleSoundList() {
        // The adapter is rebuilt from the player's current custom list on every toggle, so the
        // expanded list always shows the latest mix.
        soundAdapter = new SoundListAdapter2(PlayerManager.getInstance().getCustomMediaList());
        soundRecycler.setAdapter(soundAdapter);

        // An expanded list gets the down arrow and a collapsed one the up arrow.
        if (soundListExpanded) {
            icArrow.setImageResource(R.drawable.ic_arrow_up);
            AnimaUtils.collapse(soundRecycler);
            soundListExpanded = false;
        } else {
            icArrow.setImageResource(R.drawable.ic_arrow_down);
            AnimaUtils.expand(soundRecycler);
            soundListExpanded = true;
        }
    }


    /**
     * Unlike toggleSoundList, this always collapses and keeps the existing adapter.
     */
    public void collapseSoundList() {
        soundListExpanded = false;
        icArrow.setImageResource(R.drawable.ic_arrow_up);
        AnimaUtils.collapse(soundRecycler);
    }


    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.tv_time)
    ImageView timeIcon;
    private TimeChooseDialog timeDialog;

    private void showTimeDialog() {
        try {
            timeDialog = new TimeChooseDialog(mActivity);
            timeDialog.setListener(this);
            timeDialog.show();
        } catch (Exception e) {
        }
    }


    public void refreshTimeIcon() {
        int type = UserConfigs.getPlayTimeType();
        // -1 marks no timer: the plain clock icon with empty text. Any other value is shown as
        // text over the empty clock; for example, 30 shows "30".
        if (type == -1) {
            timeIcon.setImageResource(R.drawable.time);
            time.setText("");
        } else {
            timeIcon.setImageResource(R.drawable.ic_time_empty);
            time.setText(String.valueOf(type));
        }
    }

    /**
     * With clear set to true, isSelected is cleared on every item in the player's media list before
     * redrawing. With false, the grid is only redrawn. Nothing happens if the adapter is not built
     * yet or the list is empty.
     */
    private void refreshSelection(boolean clear) {
        try {
            if (mediaAdapter == null) {
                return;
            }
            List<MediaEntrance> gridSounds = PlayerManager.getInstance().getMediaList();
            if (gridSounds.isEmpty()) {
                return;
            }

            if (clear) {
                for (MediaEntrance entrance : gridSounds) {
                    entrance.isSelected = false;
                }
            }

            mediaAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private void setCountText(int soundCount) {
        count.setText(String.valueOf(soundCount));
    }

    private void setupMediaList() {
        // Four columns per row; setHasFixedSize tells the RecyclerView that its own size does not
        // depend on the adapter contents.
        recyclerView.setLayoutManager(new SleepGridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        mediaAdapter = new MediaListAdapter2(PlayerManager.getInstance().getSleepItems());
        mediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentItem = mediaAdapter.getItem(position);
            // Title rows and taps on a tile that is already downloading are ignored, so repeated
            // taps do not start a second download.
            if (currentItem == null || currentItem.type == SleepItemEntrance.ItemType.TYPE_TITLE){
                return;
            }
            currentEntrance = currentItem.mediaEntity;
            if (currentEntrance == null || currentEntrance.isDownloading) {
                return;
            }

            EventKey.event("custom_click", "id", currentEntrance.mediaId);

            // not downloaded yet: download first, then select
            if (!DownloadManager.getInstance().isMediaDownloaded(currentEntrance)) {
                // The tile shows its downloading state until onReady. Because position is
                // captured, that same tile is reset even if another tile was tapped in the
                // meantime.
                mediaAdapter.setDownloading(position, true);
                MediaEntrance downloading = currentEntrance;
                DownloadManager.getInstance().downloadMedia(new DownloadCallback() {
                    @Override
                    public void onReady() {
                        mediaAdapter.setDownloading(position, false);
                        // the finished download selects its own sound, not the tile tapped last
                        selectMedia(downloading);
                    }
                }, currentEntrance);
                // Returning here means the sound is selected only from onReady.
                return;
            }
            selectMedia(currentEntrance);
        });
        recyclerView.setAdapter(mediaAdapter);
    }

    private void selectMedia(MediaEntrance entrance) {

        // If the sound cannot be played and an ad is due, the ad is shown instead of toggling,
        // and the selection flags are cleared.
        if (!PlayerManager.getInstance().canPlay(entrance) && AdManager.getInstance().isAdEnabled()) {
            // the reward of the video unlocks the tile tapped last (currentEntrance)
            AdManager.getInstance().setRewardListener(() -> {
                onTempPlayGranted();
                onBuySuccess();
            });
            AdManager.getInstance().showRewardAd(mActivity);
            // Every grid flag is cleared here, including those of sounds already in the mix;
            // syncSelectedMedia, run on each PlayingConditionChange, sets them again.
            refreshSelection(true);
            return;
        }

        // temSound is set to 50 only when the tile is being newly selected, while sound is reset
        // to 50 on every tap, so the volume bar starts at 50.
        if (!entrance.isSelected) {
            entrance.temSound = 50;
        }

        entrance.sound = 50;

        int nameRes = entrance.soundRes.nameRes;
        // A zero name resource falls back to the app name string.
        mName.setText(nameRes == 0 ? R.string.default_app_name : nameRes);
        PlayerManager.getInstance().toggleMedia(entrance);

        // toggleMedia decides the outcome: the tile is marked selected, and the volume bar moves
        // to its level, only if the player now plays it.
        if (entrance.isPlaying) {
            mSeekBar.setProgress(entrance.sound);
            entrance.isSelected = true;
        } else {
            entrance.isSelected = false;
        }

        refreshSelection(false);
        // The volume panel opens when the sound started and closes otherwise; favorite shows only
        // while the player is playing anything.
        setSoundLayoutVisible(entrance.isPlaying);

        favorite.setVisibility(PlayerManager.getInstance().isPlaying() ? View.VISIBLE : View.GONE);

        EventBus.getDefault().post(new PickConditionChange(false, false, true, false));
        PlayingConditionChange playingConditionChange = new PlayingConditionChange(PlayerManager.getInstance().isPlaying());
        playingConditionChange.count = PlayerManager.getInstance().getSelectedCount();
        // The artwork URL is cleared both in the event and in the player, so listeners and later
        // reads of getDrawableUrl both see an empty URL.
        playingConditionChange.drawableUrl = "";
        PlayerManager.getInstance().setDrawableUrl("");
        EventBus.getDefault().post(playingConditionChange);
        MessageTool.getInstance().updatePlayState(PlayerManager.getInstance().isPlaying());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void historyClick(HistoryClick click) {
        // Grid flags are cleared for every history click, including ones that are neither custom
        // nor favorite, which return right after.
        refreshSelection(true);
        List<MediaEntrance> mediaEntrances = PlayerManager.getInstance().getCustomMediaList();
        // The count is taken before custom mode is switched on, and it is the value the label
        // shows at the end.
        int count = mediaEntrances.size();
        if (!click.isCustom && !click.isFavorite) {
            return;
        }
        PlayerManager.getInstance().setCustomMode(true);

        List<SleepItemEntrance> sleepItemEntrances = mediaAdapter.getData();
        // Each custom sound is matched against every grid tile by mediaId, so a sound present in
        // several tiles marks them all; tiles without media are skipped.
        for (int i = 0; i < mediaEntrances.size(); i++) {
            SleepEntrance customEntrance = mediaEntrances.get(i);
            for (int j = 0; j < sleepItemEntrances.size(); j++) {
                MediaEntrance tileMedia = sleepItemEntrances.get(j).mediaEntity;
                if (tileMedia != null && tileMedia.mediaId == customEntrance.mediaId) {
                    tileMedia.isSelected = true;
                }
            }
        }

        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }

        // The sound list adapter is rebuilt so the expanded list reflects the newly loaded mix.
        soundAdapter = new SoundListAdapter2(PlayerManager.getInstance().getCustomMediaList());
        soundRecycler.setAdapter(soundAdapter);
        setCountText(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChanged(MediaConditionChanged event) {
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayTimeChosen(MediaTimeEntrance timeEntrance) {
        PlayerManager.getInstance().setPlayTime(timeEntrance.time, null, null);
    }

    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_page_one;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setupMediaList();
        // The bar edits the last tapped sound: each change writes its level into currentEntrance
        // and pushes it to the player.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentEntrance == null) {
                    return;
                }
                currentEntrance.sound = progress;
                PlayerManager.getInstance().updateVolume(currentEntrance);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging cancels every pending message on mHandler, including the scheduled
                // panel hide, so the panel stays open while the user adjusts the volume.
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar schedules the hide again, 4000 ms later.
                mHandler.postDelayed(() -> setSoundLayoutVisible(false), 4000);
            }
        });
        updatePlayButton();
        soundRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The play button and the count are set from the player's state when the view is built.
        updateSelectedCount();
    }

    @Override
    protected void onTempPlayGranted() {
        // Both handlers update currentEntrance, the last tapped tile, and then redraw the grid so
        // the tile reflects the new value.
        currentEntrance.tempCanPlay = true;
        mediaAdapter.notifyDataSetChanged();
        super.onTempPlayGranted();
    }

    @Override
    protected void onBuySuccess() {
        // The purchase time is stored as the current time in milliseconds.
        currentEntrance.lastBuyTime = SleepTimeTools.getNowMills();
        mediaAdapter.notifyDataSetChanged();
        super.onBuySuccess();
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        EventKey.event("1_custom_show");
    }

    @OnClick({R.id.favorite, R.id.iv_more})
    public void handleOnclick(View v) {
        switch (v.getId()) {
            case R.id.favorite:
                showFavoriteDialog();
                EventKey.event("custom_click_addfav");
                break;
            case R.id.iv_more:
                boolean isCustomMode = PlayerManager.getInstance().isCustomMode();
                boolean isEmpty = PlayerManager.getInstance().getCustomMediaList().isEmpty();
                // Outside custom mode, or with an empty mix, the arrow and flag are reset without
                // running the collapse animation.
                if (!isCustomMode || isEmpty) {
                    icArrow.setImageResource(R.drawable.ic_arrow_up);
                    soundListExpanded = false;
                    return;
                }
                toggleSoundList();
                break;
        }
    }

    @OnClick({R.id.history, R.id.layout_play, R.id.tv_time})
    public void handlePlayBarClick(View v) {
        switch (v.getId()) {
            case R.id.layout_play:
                {
                    EventKey.event("custom_click_switch");
                    // With no sound selected, nothing is toggled and only a toast is shown.
                    if (PlayerManager.getInstance().getSelectedCount() == 0) {
                        ShowToastTools.showShortToast(R.string.toast_no_media_select_first);
                        return;
                    }
                    // syncPlayState runs after togglePlay and before isPlaying is read for the
                    // event, the button and MessageTool.
                    PlayerManager.getInstance().togglePlay();
                    PlayerManager.getInstance().syncPlayState();
                    PlayingConditionChange playingConditionChange = new PlayingConditionChange(PlayerManager.getInstance().isPlaying());
                    playingConditionChange.drawableUrl = PlayerManager.getInstance().getDrawableUrl();
                    EventBus.getDefault().post(playingConditionChange);

                    updatePlayButton();

                    MessageTool.getInstance().updatePlayState(PlayerManager.getInstance().isPlaying());
                    return;
                }
            case R.id.history:
                EventKey.event("custom_click_history");
                ((MainActivity)getActivity()).openDrawer();
                break;
            case R.id.tv_time:
                showTimeDialog();
                EventKey.event("custom_click_timer");
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscriptions alive
        // while the page is off screen, so its flags stay current when it returns.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending hides are dropped so the delayed callback does not run after the fragment is
        // destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayChange(PlayingConditionChange playingConditionChange) {
        // The button icon follows the event's play flag rather than reading the player's state
        // again.
        mBtnPlay.setImageResource(playingConditionChange.isPlay() ? R.drawable.ic_custom_end : R.drawable.ic_custom_start);
        updateSelectedCount();

        if (soundAdapter != null) {
            soundAdapter.notifyDataSetChanged();
        }

        final boolean isCustomMode = PlayerManager.getInstance().isCustomMode();
        final boolean isEmpty = PlayerManager.getInstance().getCustomMediaList().isEmpty();
        // Outside custom mode, or with an empty mix, the sound list is collapsed, matching what
        // handleOnclick does for the more button.
        if (!isCustomMode || isEmpty) {
            AnimaUtils.collapse(soundRecycler);
            icArrow.setImageResource(R.drawable.ic_arrow_up);
            soundListExpanded = false;
        }

        syncSelectedMedia();
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlayButton();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // the pager may call this before the view (and the timer icon) exists
        if (isVisibleToUser && getView() != null) {
            refreshTimeIcon();
        }
    }

    private void updatePlayButton() {
        if (PlayerManager.getInstance().isPlaying()) {
            mBtnPlay.setImageResource(R.drawable.ic_custom_end);
        } else {
            mBtnPlay.setImageResource(R.drawable.ic_custom_start);
        }
    }

    private void updateSelectedCount() {
        // The label shows the selected count only while custom mode is on and the player is
        // playing; in any other state it shows 0, so a paused mix of three sounds shows 0.
        if (PlayerManager.getInstance().isCustomMode() && PlayerManager.getInstance().isPlaying()) {
            count.setText(String.valueOf(PlayerManager.getInstance().getSelectedCount()));
        } else {
            count.setText("0");
        }
    }

    @Override
    public void onTimeChosen() {
        refreshTimeIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickChanged(PickConditionChange event) {
        // Events flagged as coming from the custom-one page are ignored; any other pick change
        // clears this grid's selection.
        if (event.getFromCustomOne()) {
            return;
        }
        refreshSelection(true);
    }

    private void setSoundLayoutVisible(boolean isVisible) {
        try {
            if (mLayoutSound == null || mHandler == null) {
                return;
            }
            mLayoutSound.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                // hide the volume panel again after a short delay
                mHandler.postDelayed(() -> setSoundLayoutVisible(false), 4000);
            } else {
                // Hiding removes every pending message on mHandler, so earlier scheduled hides are
                // dropped as well.
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignore) {
        }
    }

    private void syncSelectedMedia() {
        try {
            if (mediaAdapter == null) {
                return;
            }

            List<MediaEntrance> gridSounds = PlayerManager.getInstance().getMediaList();
            List<MediaEntrance> customPlay = PlayerManager.getInstance().getCustomMediaList();
            // Outside custom mode, or when either list is empty, every flag is cleared instead of
            // synced.
            if (gridSounds.isEmpty() || customPlay.isEmpty() || (PlayerManager.getInstance().isCustomMode() == false)) {
                refreshSelection(true);
                return;
            }

            // Each non-null grid sound is reset and then set again if its mediaId is in the custom
            // list; for example, grid ids 1, 2, 3 against custom ids 2 and 5 leave only 2
            // selected.
            for (int i = 0; i < gridSounds.size(); i++) {
                MediaEntrance entrance = gridSounds.get(i);
                if (entrance != null) {
                    entrance.isSelected = false;
                    for (int j = 0; j < customPlay.size(); j++) {
                        if (customPlay.get(j).mediaId == entrance.mediaId) {
                            entrance.isSelected = true;
                        }
                    }
                }
            }
            mediaAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

}
