/*
 * Shows every sound of the current mix with setSound in its "on" state, so each row gets the
 * bright icon whatever the sound's own flags say.
 */
package com.media.tobed.adapter;

import com.media.tobed.R;
import com.media.tobed.data.MediaEntrance;

import java.util.List;

/**
 * The sounds of the current mix, one row each.
 */
public class SoundListAdapter2 extends SleepBaseAdapter<MediaEntrance> {

    public SoundListAdapter2(List<MediaEntrance> data) {
        super(R.layout.item_mix_sound, data);
    }

    @Override
    protected void convert(SleepViewHolder holder, MediaEntrance item) {
        holder.setSound(item, true);
    }
}
