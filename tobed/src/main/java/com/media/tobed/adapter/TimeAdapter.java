/*
 * Binds each timer option's name, with null shown as empty text, and shows the check mark and the
 * selected text style only while the option is selected.
 */
package com.media.tobed.adapter;

import com.media.tobed.R;
import com.media.tobed.data.MediaTimeEntrance;

import java.util.List;

/**
 * Timer options; the chosen one carries a check mark.
 */
public class TimeAdapter extends SleepBaseAdapter<MediaTimeEntrance> {

    public TimeAdapter(List<MediaTimeEntrance> data) {
        super(R.layout.item_time, data);
    }

    @Override
    protected void convert(SleepViewHolder holder, MediaTimeEntrance item) {
        holder.setText(R.id.time_name, item.name == null ? "" : item.name);
        holder.setVisible(R.id.time_check, item.isSelected);
        holder.getView(R.id.time_name).setSelected(item.isSelected);
    }
}
