/*
 * Binds a mixed list of music items to two kinds of row: items whose type is 0 become section
 * titles showing a string resource, and all others become selectable sound cards. getItemViewType
 * sends type-0 positions to TITLE_VIEW, and convert fills each row from the item. A card is filled
 * from its MediaEntity and sound resource, with default images and name used wherever a resource
 * id is 0. The ic_vip badge on a card depends on PlayController's canPlay for that entity.
 */
package com.zenraro.htsound.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.adapter.BaseViewHolder;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.data.MusicItemEntity;
import com.zenraro.htsound.play.PlayController;

import java.util.List;

public class CustomAdapter extends ListAdapter<MusicItemEntity, BaseViewHolder> {

    public CustomAdapter(@Nullable List<MusicItemEntity> data) {
        // Both the card layout and the title layout are handed to the base class; getItemViewType
        // below decides which one a row uses.
        super(data, R.layout.item_custom, R.layout.layout_custom_title);
    }

    @Override
    public int getItemViewType(int position) {
        // type 0 is a section title row
        if (getData().get(position).type == 0) {
            return TITLE_VIEW;
        }
        // Any non-title item falls through to the base class's own view type.
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicItemEntity item) {
        try {
            // Same type-0 test as getItemViewType, so the fields read here always match the layout
            // the row was created with.
            if (item.type == 0) {
                TextView title_text = helper.getView(R.id.title_text);
                title_text.setText(item.titleRes);
            } else {
                MediaEntity mediaEntity = item.mediaEntity;
                View contentView = helper.getView(R.id.container_content);
                TextView name = helper.getView(R.id.tv_name);
                ImageView imageView = helper.getView(R.id.iv_image);
                if (mediaEntity.isSelected) {
                    contentView.setBackgroundResource(R.drawable.card_select_bg);
                    name.setTextColor(ContextCompat.getColor(context, R.color.white));
                    int imgSelected = mediaEntity.soundRes.imgSelected;
                    // A 0 id means no image was set; for example, imgSelected 0 shows
                    // R.drawable.selected instead.
                    imageView.setImageResource(imgSelected != 0 ? imgSelected : R.drawable.selected);
                } else {
                    contentView.setBackgroundResource(R.drawable.card_custom_bg);
                    name.setTextColor(ContextCompat.getColor(context, R.color.color_8CA3C2));
                    int imgNormal = mediaEntity.soundRes.imgNormal;
                    imageView.setImageResource(imgNormal != 0 ? imgNormal : R.drawable.icon_default);
                }
                int nameRes = mediaEntity.soundRes.nameRes;
                helper.setText(R.id.tv_name, nameRes != 0 ? nameRes : R.string.default_app_name);
                // A playable entity hides the ic_vip badge; otherwise the badge shows, and an
                // unselected card keeps the plain custom background.
                if (PlayController.getInstance().canPlay(mediaEntity)) {
                    helper.setGone(R.id.ic_vip, true);
                } else {
                    if (!mediaEntity.isSelected) contentView.setBackgroundResource(R.drawable.card_custom_bg);
                    helper.setGone(R.id.ic_vip, false);
                }
            }
        } catch (Exception e) {
        }
    }

}
