/*
 * Lists the weekdays of a reminder and toggles a day's checked flag on tap. After each tap the
 * whole week list is stored for the adapter's mode, then the row is redrawn and the
 * OnWeekChangedListener is told. Because the week is stored before the listener runs, the listener
 * already sees the saved state.
 */
package com.media.tobed.adapter;

import android.widget.TextView;

import com.media.tobed.R;
import com.media.tobed.data.WeekCondition;
import com.media.tobed.dialog.CalenderSettingDialog;
import com.media.tobed.tools.UserConfigs;

import java.util.List;

/**
 * The weekdays of a reminder (mode 0 bed, 1 wake). A tap turns the day on or off and stores the
 * week of that mode.
 */
public class WeekListAdapter extends SleepBaseAdapter<WeekCondition> {
    private final int mode;
    private OnWeekChangedListener weekChangedListener;

    public interface OnWeekChangedListener {
        void onWeekChanged(WeekCondition day);
    }

    public WeekListAdapter(List<WeekCondition> days, int mode) {
        super(R.layout.item_week_day, days);
        this.mode = mode;
        setOnItemClickListener((adapter, view, position) -> toggle(position));
    }

    public void setOnWeekChangedListener(OnWeekChangedListener listener) {
        this.weekChangedListener = listener;
    }

    /**
     * A null item, such as a position outside the data, is ignored.
     */
    private void toggle(int position) {
        WeekCondition day = getItem(position);
        if (day == null) {
            return;
        }
        day.checked = !day.checked;
        // checked and the day's selected state are kept equal.
        day.setSelected(day.checked);
        // Only MODE_WAKE writes the wake week; every other mode value writes the sleep week.
        if (mode == CalenderSettingDialog.MODE_WAKE) {
            UserConfigs.setWakeWeek(data);
        } else {
            UserConfigs.setSleepWeek(data);
        }
        notifyItemChanged(position);
        if (weekChangedListener != null) {
            weekChangedListener.onWeekChanged(day);
        }
    }

    @Override
    protected void convert(SleepViewHolder holder, WeekCondition item) {
        TextView day = holder.getView(R.id.tv_day);
        day.setText(item.getShowTitle());
        day.setSelected(item.checked);
    }
}
