/*
 * Lays out a horizontal row of square icons, one per MediaEntrance, in one of three ways: fixed
 * right margins, equal-weight slots, or inflated items with a background. Each fill method first
 * removes the previous children, so repeated calls replace the row, and a null or empty list
 * leaves it empty. Each icon shows the entrance's imgSelected drawable, or tab_sleep_unselected
 * when that id is 0. Child sizes come from imageSize at the moment views are added.
 */
package com.media.tobed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.media.tobed.R;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.tools.CommonSleepUtils;

import java.util.List;

public class ImgListView extends LinearLayout {

    /**
     * Width and height in pixels of each child: 32 dp converted when the view is built.
     */
    private int imageSize = CommonSleepUtils.dp2px(32.0F);

    public ImgListView(Context context) {
        super(context);
        applyHorizontalOrientation();
    }

    public ImgListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyHorizontalOrientation();
    }

    public ImgListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyHorizontalOrientation();
    }

    private void applyHorizontalOrientation() {
        setOrientation(HORIZONTAL);
    }

    /**
     * Uses a 20 dp right margin, applied after every icon, the last included.
     */
    public void setData(List<MediaEntrance> entrances) {
        addEntrancesWithMargin(entrances, CommonSleepUtils.dp2px(20.0F));
    }

    /**
     * Each icon's slot is imageSize wide plus an equal share (weight 1) of the leftover width. The
     * first icon is drawn at its slot's left edge, the last at its right edge and the rest centred
     * (a horizontal row ignores horizontal layout gravity, so the scale type places them). A
     * single entry sits left.
     */
    public void setDataWithWeight(List<MediaEntrance> entrances) {
        removeAllViews();
        if (entrances == null || entrances.isEmpty()) return;

        for (int i = 0; i < entrances.size(); i++) {
            ImageView icon = createEntranceIcon(entrances.get(i));
            icon.setScaleType(i == 0 ? ImageView.ScaleType.FIT_START
                    : i == entrances.size() - 1 ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_CENTER);
            addView(icon, createWeightParams(i == 0, i == entrances.size() - 1));
        }
    }

    /**
     * Pixels, not dp; children already added keep their old size until the row is filled again.
     */
    public void setImageSize(int sizePx) {
        this.imageSize = sizePx;
    }

    /**
     * The margin is in pixels and follows each icon.
     */
    public void addEntrancesWithMargin(List<MediaEntrance> entrances, int rightMarginPx) {
        removeAllViews();
        if (entrances == null || entrances.isEmpty()) return;

        for (MediaEntrance entrance : entrances) {
            ImageView icon = createEntranceIcon(entrance);
            addView(icon, createMarginParams(rightMarginPx));
        }
    }

    public void addEntrancesWithBackground(List<MediaEntrance> entrances, int rightMarginPx, int bgResId) {
        removeAllViews();
        if (entrances == null || entrances.isEmpty()) return;

        for (MediaEntrance entrance : entrances) {
            View item = createEntranceItemView(entrance, bgResId);
            addView(item, createMarginParams(rightMarginPx));
        }
    }

    /**
     * A square imageSize cell with no weight, so children pack from the left and any spare width
     * stays at the end.
     */
    private LayoutParams createMarginParams(int rightMargin) {
        LayoutParams params = new LayoutParams(imageSize, imageSize);
        params.rightMargin = rightMargin;
        return params;
    }

    /**
     * Worked example: in a 300 px row with three 96 px icons, the 12 px left over is split 4 px
     * each by the equal weights, giving 100 px slots. The vertical part of each gravity centres
     * the icon in the row's height.
     */
    private LayoutParams createWeightParams(boolean isFirst, boolean isLast) {
        LayoutParams params = new LayoutParams(imageSize, imageSize);
        params.weight = 1;
        if (isFirst) {
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else if (isLast) {
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        } else {
            params.gravity = Gravity.CENTER;
        }
        return params;
    }

    /**
     * An id of 0 means no drawable, since Android never assigns resource id 0, so the fallback
     * icon is used.
     */
    private ImageView createEntranceIcon(MediaEntrance entrance) {
        ImageView icon = new ImageView(getContext());
        int imgRes = entrance.soundRes.imgSelected;
        icon.setImageResource(imgRes != 0 ? imgRes : R.drawable.tab_sleep_unselected);
        return icon;
    }

    private View createEntranceItemView(MediaEntrance entrance, int bgResId) {
        // Inflated with a null parent, so the item root's layout params are dropped and the
        // imageSize cell from createMarginParams sets its size.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_imglist_withbg, null);
        item.setBackgroundResource(bgResId);
        ImageView icon = item.findViewById(R.id.item_icon);
        int imgRes = entrance.soundRes.imgSelected;
        icon.setImageResource(imgRes != 0 ? imgRes : R.drawable.tab_sleep_unselected);
        return item;
    }
}
