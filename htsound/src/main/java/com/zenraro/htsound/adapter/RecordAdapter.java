/*
 * Shows a numbered history list of media collections. Each row loads the collection's icon and
 * shows its position counted from 1. It then displays either the collection's name or, for a
 * custom collection that is not a favorite, a strip of icons for its media entities in place of
 * the name.
 */
package com.zenraro.htsound.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.ImageLoader;
import com.zenraro.htsound.base.adapter.BaseViewHolder;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.utils.Utils;
import com.zenraro.htsound.view.IconList;

import java.util.List;

public class RecordAdapter extends ListAdapter<MediaCollection, BaseViewHolder> {
    public RecordAdapter(@Nullable List<MediaCollection> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaCollection item) {
        try {
            TextView name = helper.getView(R.id.tv_name);
            IconList icon_list = helper.getView(R.id.icon_list);
            ImageView icon = helper.getView(R.id.icon);
            ImageLoader.loadUrlCropped(icon, item.iconDrawableUrl);
            // getAdapterPosition counts from 0, so the first row shows "1".
            helper.setText(R.id.index, String.valueOf(helper.getAdapterPosition() + 1));
            // Both branches set the visibility of the name and of the icon list, so a recycled row
            // always shows exactly one of them.
            if (item.isCustom && !item.isFavorite) {
                name.setVisibility(View.GONE);
                icon_list.setVisibility(View.VISIBLE);
                icon_list.setImageSize(Utils.dp2px(32.0F));
                icon_list.setIcons(item.getMediaEntities(), Utils.dp2px(4.0F));
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(item.name);
                icon_list.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
