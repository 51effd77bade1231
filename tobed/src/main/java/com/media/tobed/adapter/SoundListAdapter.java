/*
 * Lists the alarm sounds of a reminder as single-choice rows whose checked flag drives the
 * selected look of the name. A tap goes from the base item-click listener to choose, which moves
 * the check to the tapped row, redraws, and passes the sound to the OnSoundClickListener.
 */
package com.media.tobed.adapter;

import android.widget.TextView;

import com.media.tobed.R;
import com.media.tobed.data.LocalMusicEntrance;

import java.util.List;

/**
 * The alarm sounds of a reminder (mode 0 bed, 1 wake); the chosen one is shown checked.
 */
public class SoundListAdapter extends SleepBaseAdapter<LocalMusicEntrance> {
    private final int mode;
    private OnSoundClickListener soundClickListener;

    public interface OnSoundClickListener {
        void onSoundClick(LocalMusicEntrance music, int index);
    }

    public SoundListAdapter(List<LocalMusicEntrance> musics, int mode) {
        super(R.layout.item_alarm_sound, musics);
        this.mode = mode;
        // This goes through super because the public setOnItemClickListener below is an overload
        // taking the app's own listener type. It only stores the callback and never replaces this
        // internal tap handler.
        super.setOnItemClickListener((adapter, view, position) -> choose(position));
    }

    public void setOnItemClickListener(OnSoundClickListener listener) {
        this.soundClickListener = listener;
    }

    private void choose(int position) {
        // Exactly one row stays checked. For example, tapping index 2 of four sounds leaves only
        // item 2 checked. The whole list is redrawn because the row that was checked before is not
        // tracked.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).checked = i == position;
        }
        notifyDataSetChanged();
        if (soundClickListener != null) {
            soundClickListener.onSoundClick(data.get(position), position);
        }
    }

    @Override
    protected void convert(SleepViewHolder holder, LocalMusicEntrance item) {
        TextView name = holder.getView(R.id.tv_sound_name);
        name.setText(item.getName());
        name.setSelected(item.checked);
    }
}
