/*
 * Binds the sounds of the mix in the full player as tiles that reflect whether each sound is still
 * kept. In a customized mix, each kept tile also carries a volume bar. Moving a bar writes the new
 * volume to the MediaEntrance, passes it to PlayerManager.updateVolume and tells the
 * OnSelectChangeListener, so the mix on screen and the playing mix stay in step.
 */
package com.media.tobed.c;

import android.widget.SeekBar;

import com.media.tobed.R;
import com.media.tobed.adapter.SleepBaseAdapter;
import com.media.tobed.adapter.SleepViewHolder;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.player.PlayerManager;

import java.util.List;

/**
 * The sounds of the mix in the full player. A tile is lit while the sound is kept (isSave); in a
 * custom mix each tile also has a volume bar.
 */
public class MediaEntranceAdapter extends SleepBaseAdapter<MediaEntrance> {

    public interface OnSelectChangeListener {
        void onSelectChange();
    }

    /**
     * Fixed for the adapter's life; when false, no volume bar is ever shown.
     */
    private final boolean customized;
    private OnSelectChangeListener selectChangeListener;

    public MediaEntranceAdapter(List<MediaEntrance> data, boolean customized) {
        super(R.layout.item_player_sound, data);
        this.customized = customized;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    /** True when only one sound of the mix is still kept. */
    public boolean isLastOneSaved() {
        int saved = 0;
        for (MediaEntrance entrance : data) {
            if (entrance.isSave) {
                saved++;
            }
        }
        // The count is compared with at most 1, so a mix with no kept sound also reports true. For
        // example, three sounds with one kept gives saved 1 and returns true.
        return saved <= 1;
    }

    @Override
    protected void convert(SleepViewHolder holder, MediaEntrance item) {
        holder.setSound(item, item.isSave);
        // A sound that is not kept is drawn at 40% opacity.
        holder.itemView.setAlpha(item.isSave ? 1f : 0.4f);
        SeekBar volume = holder.getView(R.id.sound_volume);
        holder.setVisible(R.id.sound_volume, customized && item.isSave);
        // The old listener is removed before setProgress because a recycled holder's listener
        // still points at the item bound before. Moving the bar to this item's volume must not
        // reach that previous item.
        volume.setOnSeekBarChangeListener(null);
        volume.setProgress(item.sound);
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user count, so the setProgress call during binding never
                // changes a volume.
                if (!fromUser) {
                    return;
                }
                item.sound = progress;
                PlayerManager.getInstance().updateVolume(item);
                if (selectChangeListener != null) {
                    selectChangeListener.onSelectChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
