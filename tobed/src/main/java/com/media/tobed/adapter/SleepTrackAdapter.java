/*
 * Lists the relax tracks and maps each SleepTrackEntrance to one of two private view types, a
 * track row or the ad row with its own layout. Both kinds show the name, description and cover
 * taken from favoriteRes and the cover url. Only track rows go on to draw their selected, lock,
 * downloading and playing states. Download progress is pushed in by position through
 * setDownloading.
 */
package com.media.tobed.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.basic.ImageUtils;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.data.mapping.LikeRes;
import com.media.tobed.player.PlayerManager;

import java.util.List;

/**
 * The relax tracks: a row per track (name, description, cover, lock and download marks) and the
 * native ad row (TYPE_BANNER), which is no track and takes no item tap.
 */
public class SleepTrackAdapter extends SleepBaseAdapter<SleepTrackEntrance> {
    /**
     * Internal view types: VIEW_BANNER is used only for TYPE_BANNER items and VIEW_MUSIC for every
     * other track.
     */
    private static final int VIEW_MUSIC = 0;
    private static final int VIEW_BANNER = 1;
    private final Activity activity;
    private final RecyclerView recyclerView;

    public SleepTrackAdapter(List<SleepTrackEntrance> data, Activity activity, RecyclerView recyclerView) {
        super(R.layout.item_sleep_track, data);
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    public List<SleepTrackEntrance> getItems() {
        return getData();
    }

    /**
     * position is a data index. Adding getHeaderCount turns it into the adapter position, so the
     * refresh lands on the right row when header rows sit above the data. A null item is ignored.
     */
    public void setDownloading(int position, boolean downloading) {
        SleepTrackEntrance track = getItem(position);
        if (track == null) {
            return;
        }
        track.isDownloading = downloading;
        notifyItemChanged(position + getHeaderCount());
    }

    @Override
    protected int getDataViewType(int position) {
        return data.get(position).type == SleepTrackEntrance.ItemType.TYPE_BANNER ? VIEW_BANNER : VIEW_MUSIC;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return viewType == VIEW_BANNER ? R.layout.item_sleep_track_ad : super.getLayoutRes(viewType);
    }

    @NonNull
    @Override
    public SleepViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        // After the base class builds the holder, the ad row has its click listener cleared so
        // that a tap on the ad is not handled as a track tap.
        SleepViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == VIEW_BANNER) {
            holder.itemView.setOnClickListener(null);
        }
        return holder;
    }

    @Override
    protected void convert(SleepViewHolder holder, SleepTrackEntrance item) {
        LikeRes res = item.favoriteRes;
        // Each text prefers its string resource and uses the plain field only when the resource id
        // is 0. For example, nameRes 0 with name "Rain" shows "Rain". When favoriteRes is null,
        // both texts keep what the holder showed before.
        if (res != null) {
            holder.setText(R.id.tv_name, res.nameRes != 0 ? activity.getString(res.nameRes) : res.name);
            holder.setText(R.id.tv_desc, res.desRes != 0 ? activity.getString(res.desRes) : res.desc);
        }
        ImageView cover = holder.getView(R.id.iv_cover);
        // The cover loads for both row kinds, and an empty cover url leaves the image as it is.
        ImageUtils.loadImage(cover, item.cover);
        // The ad row has no lock, selection or playing marks, so binding stops here for it.
        if (item.type == SleepTrackEntrance.ItemType.TYPE_BANNER) {
            return;
        }
        holder.itemView.setSelected(item.isSelected);
        holder.setVisible(R.id.iv_lock, !PlayerManager.getInstance().canPlayTrack(item));
        holder.setVisible(R.id.tv_downloading, item.isDownloading);
        holder.setVisible(R.id.iv_playing, item.isPlaying);
    }
}
