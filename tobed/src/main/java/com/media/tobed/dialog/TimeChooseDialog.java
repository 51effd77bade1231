/*
 * Lets the user pick a playback sleep timer from a fixed list and spreads the choice through the
 * app. onCreate sizes the window and calls setupList, which fills a RecyclerView from
 * createTimeEntries with the stored timer type marked as selected. Tapping an entry saves its type
 * in UserConfigs, logs an event, posts the entry on the default EventBus, pushes the current play
 * state through MessageTool, calls the optional listener and then dismisses.
 */
package com.media.tobed.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.adapter.TimeAdapter;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.data.MediaTimeEntrance;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.tools.UIUtils;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.SleepLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeChooseDialog extends AlertDialog {
    private Context context;
    private OnTimeChosenListener listener;

    RecyclerView timeList;

    public TimeChooseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Builds five entries in display order; for the first four, type is a minute count and time
     * comes from SleepTimeTools for that many minutes. The types are all distinct, so at most one
     * entry is marked selected, and none if the stored type matches no entry.
     */
    private List<MediaTimeEntrance> createTimeEntries() {
        List<MediaTimeEntrance> entries = new ArrayList<>();
        int type = UserConfigs.getPlayTimeType();

        MediaTimeEntrance t0 = new MediaTimeEntrance();
        t0.name = context.getString(R.string.time_ten_mins);
        // Example: a stored type of 15 marks this entry selected and leaves the other four
        // unselected.
        t0.type = 15;
        t0.time = SleepTimeTools.getTimeLongByMin(t0.type);
        t0.isSelected = type == t0.type;

        entries.add(t0);

        MediaTimeEntrance t1 = new MediaTimeEntrance();
        t1.name = context.getString(R.string.time_twenty_mins);
        t1.type = 20;
        t1.time = SleepTimeTools.getTimeLongByMin(t1.type);
        t1.isSelected = type == t1.type;

        entries.add(t1);

        MediaTimeEntrance t2 = new MediaTimeEntrance();
        t2.name = context.getString(R.string.time_thirty_mins);
        t2.type = 30;
        t2.time = SleepTimeTools.getTimeLongByMin(t2.type);
        t2.isSelected = type == t2.type;

        entries.add(t2);

        MediaTimeEntrance t3 = new MediaTimeEntrance();
        t3.name = context.getString(R.string.time_one_hour);
        t3.type = 60;
        t3.time = SleepTimeTools.getTimeLongByMin(t3.type);
        t3.isSelected = type == t3.type;

        entries.add(t3);


        MediaTimeEntrance t4 = new MediaTimeEntrance();
        t4.name = context.getString(R.string.time_no_limit);
        // This entry uses -1 for both type and time in place of a minute count, and is matched
        // against the stored type like the others.
        t4.type = -1;
        t4.time = -1L;
        t4.isSelected = type == t4.type;

        entries.add(t4);

        return entries;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);
        timeList = findViewById(R.id.iconlist);

        ImageView closeAction = findViewById(R.id.btn_close_page);
        if (closeAction != null) {
            closeAction.setOnClickListener(v -> {
                dismiss();
            });
        }

        // Logged each time the dialog is created.
        EventKey.event("timer_show");

        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = UIUtils.dp2px(274);

        getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_full_radius);
        getWindow().setAttributes(params);

        setupList();
    }

    protected void setupList() {
        // Inflated with a null parent, then added as the list's header ahead of the time entries.
        View emptyForHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_header, null);

        timeList.setHasFixedSize(true);
        timeList.setLayoutManager(new SleepLinearLayoutManager(getContext()));
        TimeAdapter adpter = new TimeAdapter(createTimeEntries());
        adpter.addHeaderView(emptyForHeader);
        adpter.setOnItemClickListener((parent, view, position) -> {
            MediaTimeEntrance entry = adpter.getItem(position);
            // A null entry ends the handler with nothing saved, posted or dismissed.
            if (entry == null) {
                return;
            }
            // Saved before anything else, so the next createTimeEntries marks this entry selected.
            UserConfigs.setPlayTimeType(entry.type);
            EventKey.event("timer_chose", "time", entry.name);
            EventBus.getDefault().post(entry);
            MessageTool.getInstance().updatePlayState(PlayerManager.getInstance().getPlayState());

            if (listener != null) {
                // Runs before dismiss, while the dialog is still showing.
                listener.onTimeChosen();
            }
            dismiss();
        });

        timeList.setAdapter(adpter);
    }

    public void setListener(OnTimeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChosenListener {
        public void onTimeChosen();
    }
}
