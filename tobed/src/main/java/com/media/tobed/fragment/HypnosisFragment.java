/*
 * Shows the hypnosis media items from PlayerManager in a two-column grid. The first tap on an item
 * downloads it, and later taps play it. A tap stores the entrance and its media in
 * selectedEntrance and currentMedia. playEntrance then uses currentMedia to check play rights,
 * start playback or open the player screen, and finally marks the tapped row as selected. The
 * fragment stays registered on the default EventBus from onCreate to onDestroy, and it clears or
 * moves its selection when history picks or picks from other lists are posted.
 */
package com.media.tobed.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.media.tobed.R;
import com.media.tobed.activity.DetailPlayingActivity;
import com.media.tobed.ad.AdManager;
import com.media.tobed.adapter.SleepItemAdapter;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.BaseFragment;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.SleepItemEntrance;
import com.media.tobed.downloader.DownloadManager;
import com.media.tobed.incident.HistoryClick;
import com.media.tobed.incident.MediaConditionChanged;
import com.media.tobed.incident.PickConditionChange;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.SleepTimeTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HypnosisFragment extends BaseFragment{

    SleepItemAdapter adapter;
    @BindView(R.id.iconlist)
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter in initRecycler. historyClick walks this
     * field directly, while updateSelection reads adapter.getItems().
     */
    private List<SleepItemEntrance> entrances;

    SleepItemEntrance selectedEntrance;
    /**
     * Set by the click listener from the tapped entrance. playEntrance, onVisible and
     * onBuyTimeUpdated all act on this media.
     */
    MediaEntrance currentMedia;

    @Override
    protected void onVisible() {
        // Sets tempCanPlay on the last tapped media before the base class handles visibility, then
        // redraws the grid so the rows reflect it.
        currentMedia.tempCanPlay = true;
        adapter.notifyDataSetChanged();
        super.onVisible();
    }

    @Override
    protected void onBuyTimeUpdated() {
        // Stamps the last tapped media with the current time as its buy time, then redraws.
        currentMedia.lastBuyTime = SleepTimeTools.getNowMills();
        adapter.notifyDataSetChanged();
        super.onBuyTimeUpdated();
    }

    /**
     * Marks only the row at position as selected and playing, and clears both flags on every other
     * media row; passing -1 clears them all. For example, position 3 in a six-row grid leaves only
     * row 3 flagged. Title rows and rows without media are skipped. Any exception is swallowed, so
     * a failure partway through leaves the flags partly updated and skips the redraw.
     */
    private void updateSelection(int position) {
        try {
            if (adapter == null) {
                return;
            }

            List<SleepItemEntrance> entrances = adapter.getItems();
            if (entrances.isEmpty()) {
                return;
            }
            for (int i = 0; i < entrances.size(); i++) {
                SleepItemEntrance entrance = entrances.get(i);
                if (entrance.type == SleepItemEntrance.ItemType.TYPE_TITLE || entrance.mediaEntity == null) {
                    continue;
                }

                entrance.mediaEntity.isSelected = i == position;
                entrance.mediaEntity.isPlaying = i == position;
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    protected ActivityConfig.BasePresenter getPageConfig() {
        return null;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void historyClick(HistoryClick historyClick) {
        // When the history entry is custom or a favorite, this grid's selection is cleared and no
        // id is matched.
        if (historyClick.isCustom || historyClick.isFavorite) {
            updateSelection(-1);
            return;
        }
        // Matching rows by mediaId sets isSelected only and leaves isPlaying untouched, unlike
        // updateSelection. The grid is redrawn only if some row matched; if none matched, the
        // cleared flags are not drawn until the next refresh.
        boolean needUpdate = false;
        for (int i = 0; i < entrances.size(); i++) {
            SleepItemEntrance entrance = entrances.get(i);
            if (entrance == null) continue;
            if (entrance.mediaEntity == null) continue;
            else {
                MediaEntrance mediaEntity = entrance.mediaEntity;
                if (mediaEntity.mediaId == historyClick.mediaId) {
                    mediaEntity.isSelected = true;
                    needUpdate = true;
                } else
                    mediaEntity.isSelected = false;
            }
        }
        if (needUpdate) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hypnosis;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is wider than the view's life. The
        // redraw in each handler is guarded by an adapter null check.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initRecycler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChanged(MediaConditionChanged event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickChanged(PickConditionChange event) {
        // Picks not flagged as coming from the hypnosis list clear this grid's selection.
        if (!event.getFromHypnosis()) {
            updateSelection(-1);
        }
    }


    /**
     * Plays currentMedia, the media of the last tap, and then selects row itemPosition;
     * itemPosition is used only for highlighting. Without play rights and with ads enabled, a
     * reward ad and an unlock dialog are shown and nothing plays. Without play rights and with ads
     * disabled, playback goes ahead.
     */
    void playEntrance(int itemPosition) {
        boolean hasAuth = PlayerManager.getInstance().canPlayMedia(currentMedia);
        if (!hasAuth) {
            //需要解锁
            if (AdManager.getInstance().isAdEnabled()) {
                AdManager.getInstance().showRewardAd(mActivity);
                showUnlockDialog(currentMedia.cover);
                return;
            }
        }
        EventKey.event("custom_click", "id", currentMedia.mediaId);
        currentMedia.sound = 50;
        // Tapping the media that is already playing opens DetailPlayingActivity instead of
        // restarting playback.
        if (currentMedia.isPlaying) {
            routeTo(DetailPlayingActivity.class);
        } else {
            currentMedia.isSelected = true;

            PlayerManager.getInstance().playMedia(currentMedia);
            // Posted so that subscribers such as PackedFragment.onPickChanged can clear their own
            // selection.
            EventBus.getDefault().post(new PickConditionChange(false, true, false, false));
            PlayingConditionChange conditionChange = new PlayingConditionChange(PlayerManager.getInstance().isPlaying());
            conditionChange.count = PlayerManager.getInstance().getPlayCount();
            // For these items both the playing-state event and the player carry an empty cover
            // URL, whereas PackedFragment passes the track cover.
            conditionChange.drawableUrl = "";
            PlayerManager.getInstance().setCoverUrl("");
            EventBus.getDefault().post(conditionChange);
            MessageTool.getInstance().updatePlayState(PlayerManager.getInstance().isPlaying());
        }
        // Runs on both branches, so even when routing to the player the tapped row is marked
        // selected and playing again.
        updateSelection(itemPosition);
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        entrances = PlayerManager.getInstance().getHypnosisItems();
        adapter = new SleepItemAdapter(entrances);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps on null rows, title rows or rows without media do nothing. A row that is
            // already downloading also ignores taps.
            selectedEntrance = adapter.getItem(position);
            if (selectedEntrance == null) {
                return;
            }

            if (selectedEntrance.type == SleepItemEntrance.ItemType.TYPE_TITLE) {
                return;
            }

            currentMedia = selectedEntrance.mediaEntity;
            if (currentMedia == null) {
                return;
            }
            if (!currentMedia.isDownloading) {
                //指定下载任务回调
                if (!DownloadManager.getInstance().isMediaDownloaded(currentMedia)) {
                    // When the item is not yet downloaded, the row is marked downloading and the
                    // download callback receives this fragment and the tapped position.
                    adapter.markDownloading(selectedEntrance.mediaEntity);
                    DownloadManager.getInstance().downloadMedia(new HypnosisDownloadCallback(HypnosisFragment.this, position), currentMedia);
                } else {
                    playEntrance(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
