/*
 * Binds time options as text rows whose selected state and text colour follow each
 * MediaTimeEntity's isSelected flag.
 */
package com.zenraro.htsound.adapter;

import androidx.annotation.Nullable;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.base.adapter.BaseViewHolder;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.MediaTimeEntity;

import java.util.List;

public class TimeAdapter extends ListAdapter<MediaTimeEntity, BaseViewHolder> {

    public TimeAdapter(@Nullable List<MediaTimeEntity> data) {
        super(R.layout.item_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaTimeEntity item) {

        helper.setText(R.id.tv_time, item.name);
        // Selection is applied both as the view's selected state and, on the next line, as a text
        // colour: white when selected, color_333333 otherwise.
        helper.setSelected(R.id.tv_time, item.isSelected);
        helper.setTextColor(R.id.tv_time, item.isSelected ? BaseApplication.appContext.getResources().getColor(R.color.white) : BaseApplication.appContext.getResources().getColor(R.color.color_333333));


    }
}
