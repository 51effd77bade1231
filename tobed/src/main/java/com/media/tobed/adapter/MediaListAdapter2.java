/*
 * Each item's type picks the title layout or the tile layout, and in a GridLayoutManager a title
 * spans the whole row while a tile takes one span. A tile shows its mix state from isSelected, a
 * lock when PlayerManager.canPlay refuses it, and a spinner while isDownloading is set.
 * setDownloading flips that flag and redraws one row.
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
 * Grid of the custom page: category titles over the whole width, sound tiles that show whether
 * they are in the mix, locked (VIP) or downloading.
 */
public class MediaListAdapter2 extends SleepBaseAdapter<SleepItemEntrance> {

    public MediaListAdapter2(List<SleepItemEntrance> data) {
        super(R.layout.item_sound, data);
    }

    @Override
    protected int getDataViewType(int position) {
        // Takes a data position, because getItemViewType has already removed the header offset.
        return data.get(position).type;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return viewType == SleepItemEntrance.ItemType.TYPE_TITLE ? R.layout.item_sound_title : R.layout.item_sound;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a grid gets the span lookup; other layout managers keep their own layout.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Works from the adapter's view type, so a header also spans the full width;
                    // for example, with 4 spans a title takes 4 and a tile takes 1.
                    int type = getItemViewType(position);
                    return type == SleepItemEntrance.ItemType.TYPE_ITEM ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    protected void convert(SleepViewHolder holder, SleepItemEntrance item) {
        if (item.type == SleepItemEntrance.ItemType.TYPE_TITLE) {
            // A titleRes of 0 leaves whatever text the recycled view already showed.
            if (item.titleRes != 0) {
                holder.setText(R.id.title_text, item.titleRes);
            }
            return;
        }
        MediaEntrance entrance = item.mediaEntity;
        if (entrance == null) {
            return;
        }
        holder.setSound(entrance, entrance.isSelected);
        // The lock is worked out only at bind time, so it changes only when the row is rebound
        // after the VIP state changes.
        holder.setVisible(R.id.sound_lock, !PlayerManager.getInstance().canPlay(entrance));
        holder.setVisible(R.id.sound_loading, entrance.isDownloading);
    }

    public void setDownloading(int position, boolean downloading) {
        SleepItemEntrance item = getItem(position);
        if (item == null || item.mediaEntity == null) {
            return;
        }
        item.mediaEntity.isDownloading = downloading;
        // position is a data index; adding the header count turns it into the adapter position
        // that notifyItemChanged expects.
        notifyItemChanged(position + getHeaderCount());
    }
}
