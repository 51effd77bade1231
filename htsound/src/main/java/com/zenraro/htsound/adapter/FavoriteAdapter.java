/*
 * Shows saved favorite sound collections as cards, each with a name and a strip of icons for the
 * collection's media entities. A selected card shows a running playing animation, and an
 * unselected one shows a delete button. Both branches set the same views to opposite states, so a
 * recycled row never keeps what its previous bind left. Tapping delete logs an event, removes the
 * favorite through PlayController and then drops the row from the display.
 */
package com.zenraro.htsound.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.adapter.BaseViewHolder;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.Utils;
import com.zenraro.htsound.view.IconList;
import com.zenraro.htsound.view.VoisePlayingIcon;

import java.util.List;

public class FavoriteAdapter extends ListAdapter<MediaCollection, BaseViewHolder> {
    public FavoriteAdapter(@Nullable List<MediaCollection> data) {
        super(R.layout.item_favorite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaCollection item) {
        try {
            View contentView = helper.getView(R.id.container_content);
            VoisePlayingIcon music_playing = helper.getView(R.id.music_playing);
            TextView name = helper.getView(R.id.tv_name);
            ImageView delete = helper.getView(R.id.delete);
            if (item.isSelected) {
                music_playing.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                // The animation is started only for the selected card and stopped in the other
                // branch, so a recycled view does not go on animating.
                music_playing.start();
                name.setTextColor(Color.WHITE);
                contentView.setBackgroundResource(R.drawable.card_select_bg);
            } else {
                music_playing.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                music_playing.stop();
                name.setTextColor(context.getResources().getColor(R.color.color_8CA3C2));
                contentView.setBackgroundResource(R.drawable.card_custom_bg);
            }
            helper.setText(R.id.tv_name, item.name);
            IconList icon_list = helper.getView(R.id.icon_list);
            // Icon size and spacing are given in dp and converted to pixels by Utils.dp2px, so
            // they scale with screen density.
            icon_list.setImageSize(Utils.dp2px(32.0F));
            icon_list.setIcons(item.getMediaEntities(), Utils.dp2px(4.0F));

            // The listener is set again on every bind, so it always refers to the item now shown
            // in this row. The removal uses the row's position at click time, not at bind time.
            helper.setOnClickListener(R.id.delete, v -> {
                EventConstant.event("custom_fav_click_del");
                PlayController.getInstance().removeFavorite(item);
                notifyItemRemoved(helper.getAdapterPosition());
            });
        } catch (Exception e) {
        }

    }
}
