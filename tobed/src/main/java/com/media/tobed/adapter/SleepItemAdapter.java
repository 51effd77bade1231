/*
 * Draws the hypnosis grid from SleepItemEntrance rows, where each row's type picks either a
 * full-width title layout or a sound tile. The item type is used directly as the view type, so
 * getDataViewType, getLayoutRes and the span lookup all compare against ItemType.TYPE_TITLE. Tiles
 * read their play state from the MediaEntrance held by the row. The lock mark comes from
 * PlayerManager. The download mark comes from isDownloading, which callers raise through
 * markDownloading.
 */
package com.media.tobed.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.SleepItemEntrance;
import com.media.tobed.player.PlayerManager;

import java.util.List;

/**
 * The hypnosis grid: category titles across the whole row and a tile per sound (name, icon,
 * lock and download marks; the selected icon while chosen).
 */
public class SleepItemAdapter extends SleepBaseAdapter<SleepItemEntrance> {

    public SleepItemAdapter(List<SleepItemEntrance> data) {
        super(R.layout.item_sleep_sound, data);
    }

    public List<SleepItemEntrance> getItems() {
        return getData();
    }

    /**
     * The entrance's row position is not known here, so the whole grid is redrawn after the flag
     * is set.
     */
    public void markDownloading(MediaEntrance entrance) {
        entrance.isDownloading = true;
        notifyDataSetChanged();
    }

    @Override
    protected int getDataViewType(int position) {
        // The item's own type constant becomes the view type, so a title row and a tile row never
        // share a recycled holder.
        return data.get(position).type;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        // Every type other than TYPE_TITLE falls back to the layout given to the constructor,
        // item_sleep_sound.
        return viewType == SleepItemEntrance.ItemType.TYPE_TITLE ? R.layout.item_sleep_title : super.getLayoutRes(viewType);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only when the list already has a GridLayoutManager at
        // attach time; a manager set later keeps its own span sizes.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 4, for example, a title takes all 4 cells and ends its
                    // row, while tiles take 1 each, so four tiles fit under it.
                    return getItemViewType(position) == SleepItemEntrance.ItemType.TYPE_TITLE
                            ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected void convert(SleepViewHolder holder, SleepItemEntrance item) {
        // A title row binds only its text and returns before any of the media fields are read.
        if (item.type == SleepItemEntrance.ItemType.TYPE_TITLE) {
            holder.setText(R.id.tv_title, item.titleRes);
            return;
        }
        MediaEntrance media = item.mediaEntity;
        // A tile without a MediaEntrance is left bound as it is.
        if (media == null) {
            return;
        }
        // Only a sound with soundRes gets an icon, and the icon switches to imgSelected while the
        // sound is chosen. Without soundRes, only the plain soundName is shown.
        if (media.soundRes != null) {
            holder.setText(R.id.tv_name, media.soundRes.nameRes);
            holder.setImageResource(R.id.iv_icon, media.isSelected ? media.soundRes.imgSelected : media.soundRes.imgNormal);
        } else {
            holder.setText(R.id.tv_name, media.soundName);
        }
        holder.itemView.setSelected(media.isSelected);
        // The lock shows whenever PlayerManager reports that this media cannot be played.
        holder.setVisible(R.id.iv_lock, !PlayerManager.getInstance().canPlayMedia(media));
        holder.setVisible(R.id.tv_downloading, media.isDownloading);
    }
}
