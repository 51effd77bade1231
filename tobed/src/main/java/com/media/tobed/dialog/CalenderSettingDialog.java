/*
 * onCreate fills five sound entries, reads the saved sound index for the mode, and wires the
 * weekday row and both toggles. A tap on the time row builds a picker preloaded from the stored
 * time. Its callback, onTimeSet, stores the new time and reschedules the reminder if the calendar
 * toggle is on. Weekday changes reschedule the same way. Picking a sound stores its index and
 * posts a delayed message, which MessageHandler turns into a preview. Dismissal drops any queued
 * preview and stops playback.
 */
package com.media.tobed.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.media.tobed.R;
import com.media.tobed.adapter.SoundListAdapter;
import com.media.tobed.adapter.WeekListAdapter;
import com.media.tobed.data.LocalMusicEntrance;
import com.media.tobed.data.WeekCondition;
import com.media.tobed.reminder.AlarmScheduler;
import com.media.tobed.tools.CommonSleepUtils;
import com.media.tobed.tools.MediaMgr;
import com.media.tobed.tools.UIUtils;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.SleepLinearLayoutManager;
import com.media.tobed.view.SettingSwitcher;

import java.util.ArrayList;
import java.util.List;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * Settings for the bed (MODE_BED) or wake (MODE_WAKE) reminder: time, weekdays, sound, calendar
 * toggle and push toggle. It receives the picked time through onTimeSet from TimePickerDialog.
 * Open it with showForMode so mode and fragmentManager are set before onCreate runs.
 */
public class CalenderSettingDialog extends AlertDialog implements DialogInterface.OnDismissListener, TimePickerDialog.OnTimeSetListener {
    public static final int MODE_BED = 0;
    public static final int MODE_WAKE = 1;
    public static final String AM_MARKER = "AM";
    public static final String PM_MARKER = "PM";
    /**
     * This is the what code for the delayed preview message; arg1 carries the chosen index into
     * musicList.
     */
    public static final int MSG_PLAY_SOUND = 100;
    /**
     * Built with Handler's no-argument constructor, so it runs messages on the looper of the
     * thread that creates the dialog.
     */
    private final MessageHandler handler = new MessageHandler();
    /**
     * initMusicList fills this with five titles, and a list position equals the stored music index
     * for the mode.
     */
    private final List<LocalMusicEntrance> musicList = new ArrayList<>(2);
    @BindView(R.id.alarm_switcher)
    SettingSwitcher alarmSwitcher;
    @BindView(R.id.calender_switcher)
    SettingSwitcher calenderSwitcher;
    @BindView(R.id.layout_bed)
    View layoutBed;
    @BindView(R.id.tv_bed_time)
    TextView tvRemider;
    @BindView(R.id.title_choosermode)
    TextView tvSound;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rc_day_list)
    RecyclerView weekList;
    WeekListAdapter weekAdapter;
    private Activity activity;
    private int mode;
    private FragmentManager fragmentManager;
    private TimePickerDialog timePicker;
    /**
     * The saved sound index for the current mode, reread from UserConfigs by both initMusicList
     * and refreshSoundLabel.
     */
    private int musicIndex;
    private DismissCallback dismissCallback;
    public CalenderSettingDialog(@NonNull Activity context) {
        super(context);
        activity = context;
    }

    /**
     * This must run after showForMode has set mode, since mode picks which stored index is read. A
     * stored index of five or more leaves every entry unchecked.
     */
    private void initMusicList() {
        musicList.add(new LocalMusicEntrance(activity.getString(R.string.title_sound_two)));
        musicList.add(new LocalMusicEntrance(activity.getString(R.string.title_sound_three)));
        musicList.add(new LocalMusicEntrance(activity.getString(R.string.title_sound_four)));
        musicList.add(new LocalMusicEntrance(activity.getString(R.string.title_sound_five)));
        musicList.add(new LocalMusicEntrance(activity.getString(R.string.title_sound_six)));
        if(mode == MODE_WAKE){
            musicIndex = UserConfigs.getWakeMusicIndex();
        }else{
            musicIndex = UserConfigs.getSleepMusicIndex();
        }
        if(musicIndex < musicList.size()){
            musicList.get(musicIndex).checked = true;
        }
    }

    /**
     * Unlike initMusicList, this does not range-check. The stored index must be 0 to 4, otherwise
     * get throws IndexOutOfBoundsException; for example, index 2 shows the third title.
     */
    private void refreshSoundLabel(){
        if(mode == MODE_WAKE){
            musicIndex = UserConfigs.getWakeMusicIndex();
        }else{
            musicIndex = UserConfigs.getSleepMusicIndex();
        }
        tvSound.setText(musicList.get(musicIndex).getName());
    }

    /**
     * 创建选时间对话框
     */
    private void createTimePicker() {
        // The picker defaults to 10:00 when nothing is stored or the stored text does not split
        // into exactly two parts.
        String time = null;
        int hour = 10;
        int min = 0;
        if (mode == MODE_BED) {
            time = UserConfigs.getBedReminderTime();
            if (!TextUtils.isEmpty(time)) {
                String[] array = time.split(":");
                if (array != null && array.length == 2) {
                    // Expects "HH:mm" in 24-hour form, as written by onTimeSet. For example, "22:30"
                    // gives hour 22 and min 30. Non-numeric parts throw NumberFormatException.
                    hour = Integer.parseInt(array[0].trim());
                    min = Integer.parseInt(array[1].trim());
                }
            }
        } else {
            // Wake mode reads the wake reminder time, the same key onTimeSet writes for that mode.
            time = UserConfigs.getWakeReminderTime();
            if (!TextUtils.isEmpty(time)) {
                String[] array = time.split(":");
                if (array != null && array.length == 2) {
                    hour = Integer.parseInt(array[0].trim());
                    min = Integer.parseInt(array[1].trim());
                }
            }
        }
        // Passing true selects 24-hour mode, and the picker reports back through this dialog's
        // onTimeSet. A new picker is built on every tap, so it opens on the latest saved time.
        timePicker = TimePickerDialog.newInstance(this,
                hour, min, true);


    }


    /**
     * The time label shows the stored text as is. Turning the calendar toggle on schedules this
     * mode's reminder, and turning it off cancels it by the fixed event id for the mode. The push
     * toggle only stores its value.
     */
    private void setupSwitchers() {
        if (mode == MODE_WAKE) {
            tvRemider.setText(UserConfigs.getWakeReminderTime());
            tvTitle.setText(activity.getString(R.string.wake_time_title));
        } else {
            tvRemider.setText(UserConfigs.getBedReminderTime());
            tvTitle.setText(activity.getString(R.string.bed_time_title));
        }
        calenderSwitcher.setChecked(UserConfigs.isCalenderOpen(mode));
        calenderSwitcher.setOnSwitchListener((switcher, value) -> {
            UserConfigs.setCalenderOpen(value, mode);
            if (value) {
                AlarmScheduler.scheduleReminder(activity, mode);
            } else {
                long alarmId = mode == MODE_BED ? AlarmScheduler.BED_EVENT_ID : AlarmScheduler.WAKE_EVENT_ID;
                AlarmScheduler.cancelReminder(activity, alarmId);
            }

        });
        alarmSwitcher.setChecked(UserConfigs.isPushOpen(mode));
        alarmSwitcher.setOnSwitchListener((switcher, value) -> {
            UserConfigs.setPushOpen(value, mode);
        });
    }

    /**
     * ButterKnife wires these clicks. The time picker needs the fragmentManager set in
     * showForMode, so the dialog has to be opened through that method.
     */
    @OnClick({R.id.layout_bed, R.id.title_choosermode})
    public void handleOnclick(View v) {
        switch (v.getId()) {
            case R.id.layout_bed:
                createTimePicker();
                timePicker.show(fragmentManager, "TimePickerDialog");
                break;
            case R.id.title_choosermode:
                showSoundPopup(tvSound);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(activity, R.layout.dialog_reminder, null);
        Window window = getWindow();
        window.setContentView(dialogView);
        window.setContentView(dialogView);
        // The @BindView fields are null until this bind, so refreshSoundLabel, setupWeekList and
        // setupSwitchers must come after it.
        ButterKnife.bind(this, dialogView);
        ImageView closeBtn = findViewById(R.id.btn_close_page);
        if (closeBtn != null) {
            closeBtn.setOnClickListener( v -> {
                dismiss();
            });
        }
        // musicList has to be filled before refreshSoundLabel indexes into it.
        initMusicList();
        refreshSoundLabel();

        setupWeekList();
        setupSwitchers();
        // Registering the dialog as its own listener routes every dismissal, whether by the close
        // icon, back or an outside tap, to onDismiss, which clears queued previews.
        setOnDismissListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops any preview sound started from the sound popup (or still queued), then notifies
        // the callback.
        timePicker = null;
        handler.removeMessages(MSG_PLAY_SOUND);
        MediaMgr.getInstance().stopPlayPush();
        if(dismissCallback!=null){
            dismissCallback.onDismissed();
        }
    }

    /**
     * The days come from the wake or sleep week list according to mode. When a day changes, the
     * reminder is rescheduled, but only while the calendar toggle is on. Each day cell gets 10dp
     * of space on its right.
     */
    private void setupWeekList() {
        LinearLayoutManager layoutManager = new SleepLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        weekList.setLayoutManager(layoutManager);
        List<WeekCondition> dayList = mode == MODE_WAKE?UserConfigs.getWakeWeek():UserConfigs.getSleepWeek();
        weekAdapter = new WeekListAdapter(dayList, mode);
        weekAdapter.setOnWeekChangedListener(value -> {
            if(UserConfigs.isCalenderOpen(mode)){
                AlarmScheduler.scheduleReminder(activity, mode);
            }
        });
        weekList.setAdapter(weekAdapter);
        weekList.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = CommonSleepUtils.dp2px(10);
            }
        });

    }

    /**
     * This is the only place mode and fragmentManager are set, and both must be in place before
     * show() triggers onCreate on first display.
     */
    public void showForMode(int mode, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.mode = mode;
        show();
    }

    /**
     * Formats the time as zero-padded 24-hour HH:mm, so hour 7 and minute 5 give "07:05", and the
     * seconds are dropped. The same text goes to both the _24 and plain keys, and it is the form
     * createTimePicker later splits on ':'.
     */
    @Override
    public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
        String dateAndTime = String.format("%02d", hourOfDay) +
                ":" + String.format("%02d", minute);
        tvRemider.setText(dateAndTime);
        if (mode == MODE_BED) {
            UserConfigs.setBedReminderTime_24(dateAndTime);
            UserConfigs.setBedReminderTime(dateAndTime);
        } else {
            UserConfigs.setWakeReminderTime_24(dateAndTime);
            UserConfigs.setWakeReminderTime(dateAndTime);
        }
        // A new time reaches AlarmScheduler only while this mode's calendar toggle is on;
        // otherwise it is just stored.
        if(UserConfigs.isCalenderOpen(mode)){
            AlarmScheduler.scheduleReminder(activity, mode);
        }
    }

    /**
     * Shows the five sounds in a dropdown under the sound label. Choosing one updates the label,
     * stores its index for the current mode, closes the popup and queues a preview 500 ms later.
     */
    private void showSoundPopup(View v) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.sound_popup, null);
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(view, width, height, focusable);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((view1, motionEvent) -> {
            return false;
        });
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_sound_spanner));
        popupWindow.showAsDropDown(v, 0, UIUtils.dp2px(3));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1.0f;
            getWindow().setAttributes(lp1);
        });
        RecyclerView recyclerView = view.findViewById(R.id.sound_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SoundListAdapter adapter = new SoundListAdapter(musicList, mode);
        adapter.setOnItemClickListener((musicEntrance, i) -> {
            // music item click listener
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(MSG_PLAY_SOUND);
            Message msg = Message.obtain();
            msg.arg1 = i;
            msg.what = MSG_PLAY_SOUND;
            handler.sendMessageDelayed(msg, 500);
            LocalMusicEntrance music = musicList.get(i);
            tvSound.setText(music.getName());
            if(mode == MODE_WAKE){
                UserConfigs.setWakeMusicIndex(i);
            }else{
                UserConfigs.setSleepMusicIndex(i);
            }
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);

    }
    /**
     * The callback is optional; onDismiss calls it last, after stopping playback.
     */
    public  void setDismissCallback(DismissCallback callback){
        this.dismissCallback = callback;
    }
    public interface  DismissCallback{
        void onDismissed();
    }

    /**
     * A static nested class, so it keeps no reference to the dialog. For a preview message it
     * calls initPushSound, then stopPlayPush, then playSound with arg1, chaining on the object
     * each call returns.
     */
    static class MessageHandler extends Handler{
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_PLAY_SOUND){
                MediaMgr.getInstance().initPushSound().stopPlayPush().playSound(msg.arg1);
            }
        }
    };
}
