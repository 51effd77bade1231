/*
 * Fills a horizontal LinearLayout with one ImageView per MediaEntity, using each entity's selected
 * image or a default drawable. Two setters lay the row out in different ways: one spreads the
 * icons by weight, and the other packs them with a fixed right margin. Both rebuild the row from
 * scratch, so repeated calls never stack icons.
 */
package com.zenraro.htsound.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenraro.htsound.R;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.utils.Utils;

import java.util.List;

/**
 * Horizontal row of sound icons. Every setter clears the row first; a null or empty list leaves
 * it empty.
 */
public class IconList extends LinearLayout {

    /** setImageSize affects only the icons added after it. */
    private int imageSize = Utils.dp2px(32.0F);

    /**
     * Each constructor forces horizontal orientation after super, overriding any orientation given
     * in XML.
     */
    public IconList(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public IconList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public IconList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setImageSize(int sizePx) {
        this.imageSize = sizePx;
    }

    /**
     * Icons share the width equally: the first sits left, the last right, the rest centred.
     */
    public void setDataWithWeight(List<MediaEntity> entities) {
        removeAllViews();
        if (entities == null || entities.isEmpty()) return;
        for (int i = 0; i < entities.size(); i++) {
            // Each slot has weight 1 over a fixed imageSize width, so the spare width is split
            // equally and gravity places the icon inside its slot. For example, three 32 px icons
            // in 300 px give slots of 32 + (300 - 96) / 3 = 100 px.
            LayoutParams params = new LayoutParams(imageSize, imageSize);
            params.weight = 1;
            // A single icon has index 0, so it sits left and never right.
            if (i == 0) {
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            } else if (i == entities.size() - 1) {
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            } else {
                params.gravity = Gravity.CENTER;
            }
            addView(createIcon(entities.get(i)), params);
        }
    }

    /**
     * Icons side by side with a gap after each.
     */
    public void setIcons(List<MediaEntity> entities, int marginPx) {
        removeAllViews();
        if (entities == null || entities.isEmpty()) return;
        for (MediaEntity entity : entities) {
            LayoutParams params = new LayoutParams(imageSize, imageSize);
            // The last icon keeps its margin too, so the row ends with a trailing gap.
            params.rightMargin = marginPx;
            addView(createIcon(entity), params);
        }
    }

    private ImageView createIcon(MediaEntity entity) {
        ImageView icon = new ImageView(getContext());
        // A null soundRes or a zero resource id falls back to icon_default, so every entity yields
        // a visible icon.
        int imgRes = entity.soundRes == null ? 0 : entity.soundRes.imgSelected;
        icon.setImageResource(imgRes != 0 ? imgRes : R.drawable.icon_default);
        return icon;
    }
}
