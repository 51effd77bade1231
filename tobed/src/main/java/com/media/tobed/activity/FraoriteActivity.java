/*
 * Shows the list returned by PlayerManager's getFavoriteList in a RecyclerView and keeps a play
 * control in step with playback. Tapping an item's play button toggles it. A playing item is
 * stopped. Any other item starts through PlayerManager, is marked by selectItem as the one
 * selected and playing row, and the change is posted on EventBus. Tapping the row itself opens
 * DetailPlayingActivity when the item is PlayerManager's current media, and otherwise starts it
 * the same way. EventBus handlers redraw the list on favorite, pick and playing changes, and
 * onResume reapplies play state and cover from the sleep track and the current media.
 */
package com.media.tobed.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.media.tobed.R;
import com.media.tobed.adapter.MediaListAdapter;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.IActivity;
import com.media.tobed.common.PlayControlView;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.common.TitleBarBuilder;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.incident.GatheringChange;
import com.media.tobed.incident.HistoryClick;
import com.media.tobed.incident.PickConditionChange;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.CommonSleepUtils;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.ShowToastTools;
import com.media.tobed.transfer.TransferCenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FraoriteActivity extends IActivity {
    /**
     * Assigned by FraoriteActivity_ViewBinding from R.id.iconlist and set back to null on unbind.
     */
    @BindView(R.id.iconlist)
    RecyclerView recyclerView;
    /**
     * Only set in loadData, so the event handlers and selectItem check it for null before
     * redrawing.
     */
    private MediaListAdapter mediaAdapter;
    /**
     * Built in loadData. updatePlayControl checks it for null, while onResume, onPlayingChanged
     * and the click listeners use it directly.
     */
    private PlayControlView playControl;

    /**
     * Refreshes the play control, and only while something is playing.
     * When nothing plays, the control keeps whatever state it had.
     */
    private void updatePlayControl() {
        if (PlayerManager.getInstance().isPlaying()) {
            if (playControl != null) {
                playControl.showPlaying();
                playControl.setCover(PlayerManager.getInstance().getCoverUrl());
            }
        }
    }

    /**
     * Only redraws the rows from the adapter's current data; nothing is reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChange(GatheringChange event) {
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.favorite_player)
    public void onPlayWedgitClick() {
        // With no media loaded in PlayerManager the detail page is not opened, and a toast asks
        // the user to choose first.
        if (PlayerManager.getInstance().getMediaCount() == 0) {
            ShowToastTools.showShortToast(R.string.toast_no_media_select_first);
            return;
        }
        routeTo(DetailPlayingActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
        // The sleep track is applied first and the current media after it, so when both exist the
        // media's state and cover win. For example, a paused sleep track plus a playing media
        // leaves the control showing playing with the media icon.
        SleepTrackEntrance sleepTrackEntity = PlayerManager.getInstance().getSleepTrack();
        if (sleepTrackEntity != null) {
            if (sleepTrackEntity.isPlaying) {
                playControl.showPlaying();
            } else {
                playControl.showPaused();
            }
            playControl.setCover(sleepTrackEntity.cover);
        }

        MediaInfo mediaInfo = PlayerManager.getInstance().getCurrentMedia();
        if (mediaInfo != null) {
            if (mediaInfo.isPlaying) {
                playControl.showPlaying();
            } else {
                playControl.showPaused();
            }
            playControl.setCover(mediaInfo.iconDrawableUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickChanged(PickConditionChange event) {
        // Events flagged by getFromCustomTwo leave the selection alone; every other pick change
        // clears it through selectItem(-1).
        if (event.getFromCustomTwo()) {
            return;
        }
        selectItem(-1);
    }

    /**
     * Sets both isSelected and isPlaying true on the item at position and false on every other
     * item, then redraws. For position 2 in a list of 4, items 0, 1 and 3 end false and item 2
     * true. No index equals -1 or any out-of-range value, so such a position clears all items. A
     * null adapter or an empty list returns without a redraw, and any exception ends the method
     * quietly.
     */
    private void selectItem(int position) {
        try {
            if (mediaAdapter == null) {
                return;
            }
            List<MediaInfo> list = mediaAdapter.getData();
            if (list.isEmpty()) {
                return;
            }
            for (int i = 0; i < list.size(); ++i) {
                MediaInfo mediaInfo = list.get(i);
                mediaInfo.isSelected = (i == position);
                mediaInfo.isPlaying = (i == position);
            }
            mediaAdapter.notifyDataSetChanged();
        }catch (Exception ignored){

        }
    }

    @Override
    protected TitleBarBuilder createTitleBar(View rootView) {
        // Back arrow finishes the activity; title text is white on the dark list color.
        return new TitleBarBuilder(rootView).setLeftIcon(R.drawable.ic_arrow_back).setLeftClickListener(cv -> finish())
                .setTitleColor(Color.WHITE).setTitle(R.string.tab_favorite)
                .setBackgroundColor(getResources().getColor(R.color.color_1C234A));
    }

    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    /**
     * Starts this page through IActivity.launch with an empty Bundle.
     */
    public static void start(Context context) {
        IActivity.launch(context, FraoriteActivity.class, new Bundle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingChanged(PlayingConditionChange event) {
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
        // The control follows the event's own play flag and cover, not PlayerManager's state.
        if (event.isPlay()) {
            playControl.showPlaying();
        } else {
            playControl.showPaused();
        }
        playControl.setCover(event.drawableUrl);
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        // Records the custom_fav_show key through EventKey each time data loads.
        EventKey.event("custom_fav_show");
        // Must exist before updatePlayControl at the end of this method and before any click
        // reaches the listeners below.
        playControl = new PlayControlView(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Every item, the first included, gets a 10 dp gap above it; dp2px turns that into
                // pixels for this display.
                outRect.top = CommonSleepUtils.dp2px(10);
            }
        });
        mediaAdapter = new MediaListAdapter(PlayerManager.getInstance().getFavoriteList());
        mediaAdapter.setPlayListener(new MediaListAdapter.ItemClickListener() {
            @Override
            public void onItemPlay(int position) {
                MediaInfo mediaInfo = mediaAdapter.getItem(position);
                // A null item ends the tap with no effect.
                if (mediaInfo == null) {
                    return;
                }
                //已选中 点两次都取消
                if (mediaInfo.isPlaying) {
                    // Stops PlayerManager, reports the stopped state to MessageTool, redraws only
                    // this row and shows the control as paused.
                    PlayerManager.getInstance().stop();
                    MessageTool.getInstance().updatePlayState(false);
                    mediaAdapter.notifyItemChanged(position);
                    playControl.showPaused();
                } else {
                    List<MediaEntrance> mediaEntrances = mediaInfo.getMediaEntities();
                    // bgUrl is cleared on the item before it is passed to playMedia with its
                    // entries and name.
                    mediaInfo.bgUrl = "";
                    PlayerManager.getInstance().playMedia(mediaInfo, mediaEntrances, mediaInfo.name);
                    MessageTool.getInstance().updatePlayState(true);
                    // The pick event goes out before selectItem(position), so if onPickChanged
                    // clears every row during the post, the tapped row is still marked afterwards.
                    EventBus.getDefault().post(new PickConditionChange(false, false, false, true));
                    selectItem(position);
                    // After selectItem(position) this item's isPlaying is true, so the event
                    // reports playing. Its count is PlayerManager's media count read right after
                    // playMedia.
                    PlayingConditionChange playingDataEvent = new PlayingConditionChange(mediaInfo.isPlaying);
                    playingDataEvent.count = PlayerManager.getInstance().getMediaCount();
                    playingDataEvent.drawableUrl = "";
                    // The event cover and PlayerManager's stored cover URL are given the same
                    // value, so updatePlayControl and onPlayingChanged show the same cover.
                    PlayerManager.getInstance().setCoverUrl("");
                    EventBus.getDefault().post(playingDataEvent);
                    playControl.showPlaying();
                    // HistoryClick carries the item's custom and favorite flags for other
                    // subscribers.
                    EventBus.getDefault().post(new HistoryClick(mediaInfo.isCustom, mediaInfo.isFavorite));
                }

            }

            @Override
            public void onPlayStopped() {
                // Only the control switches to paused; the list is not redrawn here.
                playControl.showPaused();
            }
        });
        mediaAdapter.setOnItemClickListener((parent, view, position) -> {
            MediaInfo mediaInfo = mediaAdapter.getItem(position);
            if (mediaInfo == null) {
                return;
            }
            EventKey.event("custom_fav_click");
            // Tapping the row of PlayerManager's current media opens the detail page instead of
            // restarting playback.
            if (isCurrentMedia(mediaInfo)) {
                TransferCenter.INSTANCE.routerToPager(this, DetailPlayingActivity.class);
            } else {
                // Same start sequence as onItemPlay, but playControl.showPlaying is not called and
                // no HistoryClick is posted.
                List<MediaEntrance> mediaEntrances = mediaInfo.getMediaEntities();
                mediaInfo.bgUrl = "";
                PlayerManager.getInstance().playMedia(mediaInfo, mediaEntrances, mediaInfo.name);
                MessageTool.getInstance().updatePlayState(true);
                EventBus.getDefault().post(new PickConditionChange(false, false, false, true));
                selectItem(position);
                PlayingConditionChange playingDataEvent = new PlayingConditionChange(mediaInfo.isPlaying);
                playingDataEvent.count = PlayerManager.getInstance().getMediaCount();
                playingDataEvent.drawableUrl = "";
                PlayerManager.getInstance().setCoverUrl("");
                EventBus.getDefault().post(playingDataEvent);
            }
        });
        recyclerView.setAdapter(mediaAdapter);
        // Syncs the control with playback that was already running when the page opened.
        updatePlayControl();
    }

    /**
     * Which item counts as current is decided by PlayerManager.isCurrent.
     */
    private boolean isCurrentMedia(MediaInfo mediaInfo) {
        return PlayerManager.getInstance().isCurrent(mediaInfo);
    }
}
