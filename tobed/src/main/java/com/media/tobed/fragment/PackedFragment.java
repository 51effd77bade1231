/*
 * Lists the sleep tracks from PlayerManager in a vertical list, and mixes in one native ad row
 * when ads are enabled. The first tap on a track downloads it, and later taps play it. The click
 * listener stores the tapped track in currentTrack and either starts a PackedDownloadCallback or
 * calls playTrack directly. playTrack checks play rights, plays the track or opens the player
 * screen, updates the selection and posts state events. The fragment listens on the default
 * EventBus between onCreate and onDestroy; as an AdManager listener it inserts the first loaded ad
 * into the tracks list and overwrites it on later loads.
 */
package com.media.tobed.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.media.tobed.R;
import com.media.tobed.activity.DetailPlayingActivity;
import com.media.tobed.ad.AdInfo;
import com.media.tobed.ad.AdManager;
import com.media.tobed.adapter.SleepTrackAdapter;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.BaseFragment;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.data.mapping.LikeRes;
import com.media.tobed.downloader.DownloadManager;
import com.media.tobed.incident.HistoryClick;
import com.media.tobed.incident.PickConditionChange;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.CommonSleepUtils;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.view.SleepLinearLayoutManager;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackedFragment extends BaseFragment implements AdManager.AdListener {

    /**
     * List index of the ad row. With fewer than 4 tracks the first ad goes at the end of the list;
     * replacing it needs at least 5 entries.
     */
    private static final int ADS_POSITION = 4;
    SleepTrackAdapter adapter;

    @BindView(R.id.iconlist)
    RecyclerView recyclerView;
    /**
     * Also handed to the adapter. onAdLoaded changes this list and then redraws the adapter, so
     * positions in it include the ad row.
     */
    private List<SleepTrackEntrance> tracks;
    /**
     * Track of the last tap, also read by onVisible and onBuyTimeUpdated.
     */
    private SleepTrackEntrance currentTrack;

    @Override
    protected void onVisible() {
        currentTrack.tempCanPlay = true;
        adapter.notifyDataSetChanged();
        super.onVisible();
    }

    @Override
    protected void onBuyTimeUpdated() {
        currentTrack.lastBuyTime = SleepTimeTools.getNowMills();
        adapter.notifyDataSetChanged();
        super.onBuyTimeUpdated();
    }


    @Override
    protected ActivityConfig.BasePresenter getPageConfig() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Sets isSelected and isPlaying on the row at position and clears both flags on every other
     * row, ad rows included; -1 clears every row. For example, position 2 leaves only row 2
     * flagged. Any exception is swallowed, which skips the redraw.
     */
    private void updateSelection(int position) {
        try {
            if (adapter == null) {
                return;
            }
            List<SleepTrackEntrance> entrances = adapter.getItems();
            if (entrances.isEmpty()) {
                return;
            }
            for (int i = 0; i < entrances.size(); i++) {
                SleepTrackEntrance entrance = entrances.get(i);
                entrance.isSelected = i == position;
                entrance.isPlaying = i == position;
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        tracks = PlayerManager.getInstance().getSleepTracks();
        // With no track list the method stops here, before the ad load, the layout manager and the
        // adapter. adapter then stays null, so the null-guarded handlers do nothing.
        if (tracks == null) return;
        if (AdManager.getInstance().isAdEnabled()) {
            // This load passes true, while the listener's loadNativeAd() passes false. The first
            // flag in onAdLoaded decides between inserting and overwriting the ad row.
            AdManager.getInstance().loadNativeAd(getActivity(), this, true);
        }
        recyclerView.setLayoutManager(new SleepLinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row, including the last, gets a 10 dp bottom gap, converted to pixels.
                outRect.bottom = CommonSleepUtils.dp2px(10.0F);
            }
        });
        adapter = new SleepTrackAdapter(tracks, getActivity(), recyclerView);
        adapter.setOnItemClickListener((clickedAdapter, view1, position) -> {
            currentTrack = adapter.getItem(position);
            // Taps on null rows or on rows that are already downloading are ignored.
            if (currentTrack == null) {
                return;
            }
            if (currentTrack.isDownloading) {
                return;
            }
            //指定下载任务回调
            if (!DownloadManager.getInstance().isTrackDownloaded(currentTrack)) {
                // When the track is not yet downloaded, the row at this position is flagged
                // downloading and a PackedDownloadCallback receives this fragment and the
                // position.
                adapter.setDownloading(position, true);
                DownloadManager.getInstance().downloadTrack(new PackedDownloadCallback(PackedFragment.this, position), currentTrack);
            } else {
                playTrack(position, false);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the track at itemPosition from the adapter rather than from currentTrack. Without play
     * rights and with ads enabled, it shows a reward ad and an unlock dialog and returns; with ads
     * disabled, the track plays anyway. Passing download as true starts playback even when the
     * track is already marked playing.
     */
    void playTrack(int itemPosition, boolean download) {
        boolean hasAuth =
                PlayerManager.getInstance().canPlayTrack(adapter.getItem(itemPosition));
        if (!hasAuth) {
            //需要解锁
            if (AdManager.getInstance().isAdEnabled()) {
                AdManager.getInstance().showRewardAd(mActivity);
                showUnlockDialog(adapter.getItem(itemPosition).cover);
                return;
            }
        }

        SleepTrackEntrance track = adapter.getItem(itemPosition);
        // A plain tap on the playing track opens the player screen instead of restarting it.
        if (track.isPlaying && !download) {
            routeTo(DetailPlayingActivity.class);
            EventKey.event("sleep_click_to_player");
        } else {
            // The analytics label falls back to the default app name when the track's name
            // resource is 0.
            int titleId = track.favoriteRes.nameRes;
            String title = getString(titleId == 0 ? R.string.default_app_name : titleId);
            EventKey.event("sleep_click",
                    "laber", title);
            PlayerManager.getInstance().playTrack(track);
            updateSelection(itemPosition);
            // This fragment's own onPickChanged also receives this event, and it clears the
            // selection unless getFromRecommend is true.
            EventBus.getDefault().post(new PickConditionChange(true, false, false, false));
            PlayingConditionChange conditionChange = new PlayingConditionChange(true);
            // Unlike the hypnosis list, this event carries the track cover and hides the play
            // count.
            conditionChange.drawableUrl = track.cover;
            conditionChange.showCount = false;
            EventBus.getDefault().post(conditionChange);
            MessageTool.getInstance().updatePlayState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void historyClick(HistoryClick historyClick) {
        // A custom or favorite history entry clears this list's selection without matching any id.
        if (historyClick.isCustom || historyClick.isFavorite) {
            updateSelection(-1);
            return;
        }
        boolean needUpdate = false;
        // Matches by mediaId over tracks and sets isSelected only, so isPlaying keeps its value.
        // The list is redrawn only when some row matched.
        for (int i = 0; i < tracks.size(); i++) {
            SleepTrackEntrance entrance = tracks.get(i);
            if (entrance.mediaId == historyClick.mediaId) {
                entrance.isSelected = true;
                needUpdate = true;
            } else {
                entrance.isSelected = false;
            }
        }
        if (needUpdate) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        EventKey.event("1_sleep_show");
    }


    @Override
    public void loadNativeAd() {
        AdManager.getInstance().loadNativeAd(getActivity(), this, false);
    }

    @Override
    public void onAdLoaded(NativeUnifiedADData adData, boolean first) {
        // Ads that arrive when initView found no track list are dropped.
        if (tracks == null) {
            return;
        }
        AdInfo adInfo = AdManager.getInstance().parseAd(adData);
        SleepTrackEntrance entrance = new SleepTrackEntrance();
        LikeRes likeRes = new LikeRes(adInfo.title, adInfo.description);
        entrance.type = SleepTrackEntrance.ItemType.TYPE_BANNER;
        entrance.favoriteRes = likeRes;
        entrance.cover = adInfo.imageUrl;

        // The first ad goes in at index min(4, size). With 2 tracks it lands at index 2. With 10
        // tracks it lands at index 4 and pushes the former fifth track to index 5. Later ads
        // overwrite the entry at ADS_POSITION in place.
        if (first) {
            tracks.add(Math.min(ADS_POSITION, tracks.size()), entrance);
            adapter.notifyDataSetChanged();
        } else {
            tracks.set(ADS_POSITION, entrance);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickChanged(PickConditionChange event) {
        // Picks not flagged as coming from this list clear its selection.
        if (!event.getFromRecommend()) {
            updateSelection(-1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on resume so the rows show play and download flags that changed while the
        // fragment was paused.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingChanged(PlayingConditionChange event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
