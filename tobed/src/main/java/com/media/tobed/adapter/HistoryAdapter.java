/*
 * Fills each history row from a MediaInfo: a null name shows as empty text, and the icon strip
 * gets the item's media entities through ImgListView.setData.
 */
package com.media.tobed.adapter;

import com.media.tobed.R;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.view.ImgListView;

import java.util.List;

/**
 * Rows of the history drawer: the name and the icons of the sounds played.
 */
public class HistoryAdapter extends SleepBaseAdapter<MediaInfo> {

    public HistoryAdapter(List<MediaInfo> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(SleepViewHolder holder, MediaInfo item) {
        holder.setText(R.id.history_name, item.name == null ? "" : item.name);
        ImgListView icons = holder.getView(R.id.history_icons);
        icons.setData(item.getMediaEntities());
    }
}
