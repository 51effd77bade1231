/*
 * Shows the days of a week as toggle chips for one of two schedules, picked by type. Tapping a
 * chip flips its checked flag and redraws that row. It then saves the whole list through
 * LocalSettings and tells an optional listener whether every day is now checked. getCheckedItems
 * builds the checked subset on demand.
 */
package com.zenraro.htsound.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.adapter.BaseViewHolder;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.WeekStatus;
import com.zenraro.htsound.utils.LocalSettings;

import java.util.ArrayList;
import java.util.List;

public class WeekAdapter extends ListAdapter<WeekStatus, BaseViewHolder> {
    /**
     * A type of 1 saves to the wake week; any other value saves to the sleep week.
     */
    int type = 1;

    public WeekAdapter(@Nullable List<WeekStatus> data, int type) {
        super(R.layout.item_week, data);
        this.type = type;
    }

    /**
     * checkedItems is reused by getCheckedItems, so callers get this same list, and it is cleared
     * and refilled on the next call.
     */
    private List<WeekStatus> checkedItems;

    /**
     * Stops at the first unchecked day; an empty list counts as all checked.
     */
    private boolean isAllChecked() {
        boolean isAllChecked = true;
        for (WeekStatus item : getData()) {
            if (item.checked != true) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    public List<WeekStatus> getCheckedItems() {
        if (checkedItems == null) checkedItems = new ArrayList<>();
        else checkedItems.clear();
        for (WeekStatus item : getData()) {
            if (item.checked == true)
                checkedItems.add(item);
        }
        return checkedItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekStatus item) {
        TextView textView = helper.getView(R.id.content);
        if (item.checked) {
            textView.setBackgroundResource(R.drawable.bg_radius_green);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.bg_radius_light);
            textView.setTextColor(Color.WHITE);
        }
        textView.setText(item.getTitle());
        textView.setOnClickListener(v -> {
            // Flips the flag on the shared WeekStatus object, so the list saved below and later
            // binds see the new value.
            item.checked = !item.checked;
            notifyItemChanged(helper.getAdapterPosition());
            // Saving is skipped when there is no data.
            if (!getData().isEmpty()) {
                if (type == 1) {
                    LocalSettings.setWakeWeek(getData());
                } else {
                    LocalSettings.setSleepWeek(getData());
                }
            }
            if (listener != null) listener.onCheckedChanged(isAllChecked());
        });

    }

    private OnCheckedChangeListener listener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isAllChecked);
    }
}
