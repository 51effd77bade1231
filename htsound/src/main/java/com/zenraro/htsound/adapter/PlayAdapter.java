/*
 * Binds the sounds of the current mix as cards with per-sound volume control. A saved entity
 * (isSave) shows its selected image and a seek bar set to temSound. An unsaved one shows its
 * normal image and name with the bar hidden. Dragging the bar writes temSound and pushes it to
 * PlayController at once. A reset button appears when a drag starts unless the adapter is locked,
 * and tapping it copies sound back into temSound. The optional OnEditListener is told when each
 * drag starts and on each reset.
 */
package com.zenraro.htsound.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.adapter.BaseViewHolder;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.utils.EventConstant;

import java.util.List;

public class PlayAdapter extends ListAdapter<MediaEntity, BaseViewHolder> {

    /**
     * locked is set once in the constructor; when true, starting a drag hides the reset button
     * instead of showing it.
     */
    private boolean locked = false;

    /**
     * Counts saved entities over the whole list and returns true only for exactly one. For
     * example, isSave flags [true, false, true] count 2, so the result is false; an empty list
     * counts 0, so also false.
     */
    public boolean hasSingleSaved() {
        int count = 0;
        for (int i = 0; i < getData().size(); i++) {
            MediaEntity entity = getData().get(i);
            if (entity.isSave) count++;
        }
        return count == 1;
    }

    public interface OnEditListener {
        void onEdit();
    }

    private OnEditListener listener;

    public PlayAdapter(@Nullable List<MediaEntity> data, boolean locked) {
        super(R.layout.item_play, data);
        this.locked = locked;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaEntity item) {
        try {
            View contentView = helper.getView(R.id.container_content);
            TextView name = helper.getView(R.id.tv_name);
            View reset = helper.getView(R.id.reset);
            // The click listener is set on every bind, so it acts on the item now in this row.
            reset.setOnClickListener(v -> {
                EventConstant.event("player_sound_reset");
                reset.setVisibility(View.GONE);
                if (listener != null) listener.onEdit();
                // Copies the stored sound value back into the temporary volume, sends it to the
                // player, then rebinds the row so the bar shows the restored value.
                item.temSound = item.sound;
                PlayController.getInstance().updateTempVolume(item);
                notifyItemChanged(helper.getAdapterPosition());
            });
            int nameRes = item.soundRes.nameRes;
            name.setText(nameRes != 0 ? nameRes : R.string.default_app_name);
            SeekBar volume_seek_bar = helper.getView(R.id.volume_seek_bar);
            ImageView imageView = helper.getView(R.id.iv_image);
            if (item.isSave) {
                int imgSelected = item.soundRes.imgSelected;
                imageView.setImageResource(imgSelected != 0 ? imgSelected : R.drawable.sleep_selected);
                contentView.setBackgroundResource(R.drawable.card_select_bg);
                volume_seek_bar.setVisibility(View.VISIBLE);
                // On each bind the bar shows the volume the player has: the temporary one.
                volume_seek_bar.setProgress(item.temSound);
                name.setVisibility(View.GONE);
            } else {
                int imgNormal = item.soundRes.imgNormal;
                imageView.setImageResource(imgNormal != 0 ? imgNormal : R.drawable.sleep_unselected);
                contentView.setBackgroundResource(R.drawable.card_play_bg);
                volume_seek_bar.setVisibility(View.GONE);
                // Zeroing the bar keeps a recycled view from showing the previous row's volume.
                volume_seek_bar.setProgress(0);
                name.setVisibility(View.VISIBLE);
            }
            volume_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags change the volume. The setProgress calls during a rebind can
                    // reach the listener left by the previous bind, with fromUser false, and must
                    // not push a volume.
                    if (fromUser) {
                        item.temSound = progress;
                        PlayController.getInstance().updateTempVolume(item);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    EventConstant.event("player_sound_edit");
                    // The reset button's visibility depends only on locked, not on whether the
                    // value has changed.
                    if (!locked) reset.setVisibility(View.VISIBLE); else reset.setVisibility(View.GONE);
                    if (listener != null) listener.onEdit();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
        }
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }
}
