/*
 * Fills favourite rows and reports a tap on the play button as that row's data position. The
 * button icon follows item.isPlaying, so the caller must change that flag and rebind the row to
 * switch the icon.
 */
package com.media.tobed.adapter;

import com.media.tobed.R;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.view.ImgListView;

import java.util.List;

/**
 * Rows of the favourites: name, sound icons and a play/stop button.
 */
public class MediaListAdapter extends SleepBaseAdapter<MediaInfo> {

    public interface ItemClickListener {
        void onItemPlay(int position);

        void onPlayStopped();
    }

    private ItemClickListener playListener;

    public MediaListAdapter(List<MediaInfo> data) {
        super(R.layout.item_favorite, data);
    }

    public void setPlayListener(ItemClickListener listener) {
        playListener = listener;
    }

    @Override
    protected void convert(SleepViewHolder holder, MediaInfo item) {
        holder.setText(R.id.favorite_name, item.name == null ? "" : item.name);
        ImgListView icons = holder.getView(R.id.favorite_icons);
        icons.setData(item.getMediaEntities());
        holder.setImageResource(R.id.favorite_play, item.isPlaying ? R.drawable.ic_custom_end : R.drawable.ic_custom_start);
        holder.getView(R.id.favorite_play).setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a moved row reports where it is
            // now; NO_POSITION (-1) minus the header count stays negative and is ignored.
            int position = dataPosition(holder);
            if (playListener != null && position >= 0) {
                playListener.onItemPlay(position);
            }
        });
    }
}
