/*
 * Lets the user set one reminder, either bedtime or wake, through a time, repeat days, an alert
 * sound, a calendar entry and a push toggle, reading and writing each value through LocalSettings.
 * The reminder kind comes from setType, which must be called before the view is built because
 * every setup step branches on it. initView fills the sound and time lists first and then builds
 * the two pickers, the week list and the switches, because the pickers index into those lists.
 * Calendar changes go through CalendarManager only when both calendar permissions are held;
 * otherwise permission is requested and onRequestPermissionsResult completes the change. Sound
 * previews are queued on a handler and cleared when the picker is dismissed and when the fragment
 * is destroyed.
 */
package com.zenraro.htsound.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.view.OptionsPickerBuilder;
import com.zenraro.htsound.view.OptionsPickerView;
import com.zenraro.htsound.R;
import com.zenraro.htsound.adapter.WeekAdapter;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.base.BaseFragment;
import com.zenraro.htsound.data.LocalSoundEntity;
import com.zenraro.htsound.manager.CalendarManager;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.MediaMgr;
import com.zenraro.htsound.utils.ToastUtils;
import com.zenraro.htsound.utils.Utils;
import com.zenraro.htsound.view.PickerCallbacks;
import com.zenraro.htsound.view.ReminderPickerBuilder;
import com.zenraro.htsound.view.ReminderPickerView;
import com.zenraro.htsound.view.CustomLinearLayoutManager;
import com.zenraro.htsound.view.SettingSwitcher;

import java.util.ArrayList;
import java.util.List;

public class ReminderFragment extends BaseFragment {
    /**
     * Reminder kinds held in type; TYPE_BED is also the default, since type starts at 0 when
     * setType is never called.
     */
    public static final int TYPE_BED = 0;
    public static final int TYPE_WAKE = 1;
    /**
     * Message code for a delayed sound preview; arg1 carries the sound index.
     */
    public static final int MSG_PLAY_SOUND = 100;
    /**
     * Request code that onRequestPermissionsResult checks to pick out calendar permission results.
     */
    public static final int REQUEST_CALENDAR_PERMISSION = 1000;
    @BindView(R.id.rc_day_list)
    RecyclerView weekList;
    @BindView(R.id.tv_bed_time)
    TextView tvRemider;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.layout_bed)
    View layoutBed;
    @BindView(R.id.tv_sound)
    TextView tvSound;
    @BindView(R.id.calender_switcher)
    SettingSwitcher calenderSwitcher;
    @BindView(R.id.alarm_switcher)
    SettingSwitcher alarmSwitcher;

    /**
     * Shared by the sound picker, which posts previews, and by the dismiss and destroy paths,
     * which drop them.
     */
    private final ReminderHandler handler = new ReminderHandler();
    /**
     * Filled with "0".."23" and "0".."59", so a picker index equals the hour or minute it shows;
     * setupTimePicker relies on this when it selects stored values directly as indexes.
     */
    private final List<String> hourList = new ArrayList<>(24);
    private final List<String> minuteList = new ArrayList<>(60);
    /**
     * Holds five sounds once filled; a stored music index outside 0..4 makes setupSoundPicker
     * throw IndexOutOfBoundsException.
     */
    private final List<LocalSoundEntity> soundList = new ArrayList<>(2);

    WeekAdapter weekAdapter;

    private ReminderPickerView timePicker;
    private OptionsPickerView soundPicker;

    /**
     * Sound index restored from settings for the current type; later picks are saved straight to
     * settings and do not update this field.
     */
    private int musicIndex;

    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter; the fragment calls LocalSettings and CalendarManager itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reminder;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The lists must be filled before the pickers are set up: the sound picker reads a name by
        // index and the time picker is given both lists.
        fillSoundList();
        fillTimeLists();
        setupTimePicker();
        setupSoundPicker();
        setupWeekList();
        setupSwitchers();
    }

    /**
     * Lays out the repeat days of the current type horizontally; toggling a day while the calendar
     * option is on creates the calendar reminder for this type again.
     */
    private void setupWeekList() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        weekList.setLayoutManager(layoutManager);
        List weekEntities;
        if (type == TYPE_WAKE) {
            weekEntities = LocalSettings.getWakeWeek();
        } else {
            weekEntities = LocalSettings.getSleepWeek();
        }
        weekAdapter = new WeekAdapter(weekEntities, type);
        weekAdapter.setOnCheckedChangeListener(checked -> {
            if (LocalSettings.isCalenderOpen(type)) {
                if (hasCalendarPermission()) {
                    CalendarManager.createReminder(getContext(), type);
                } else {
                    requestCalendarPermission();
                }
            }
        });
        weekList.setAdapter(weekAdapter);
        weekList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 10 dp gap to the right of every day item, converted to pixels for the
                // current screen.
                outRect.right = Utils.dp2px(10.0F);
            }
        });
    }

    /**
     * Order matters: a sound's position in this list is the index stored as the wake or sleep
     * music index and passed to the player.
     */
    private void fillSoundList() {
        soundList.add(new LocalSoundEntity(getString(R.string.title_sound_two)));
        soundList.add(new LocalSoundEntity(getString(R.string.title_sound_three)));
        soundList.add(new LocalSoundEntity(getString(R.string.title_sound_four)));
        soundList.add(new LocalSoundEntity(getString(R.string.title_sound_five)));
        soundList.add(new LocalSoundEntity(getString(R.string.title_sound_six)));
    }

    private void setupSoundPicker() {
        if (type == TYPE_WAKE) {
            musicIndex = LocalSettings.getWakeMusicIndex();
        } else {
            musicIndex = LocalSettings.getSleepMusicIndex();
        }
        // Shows the saved sound before the picker is ever opened.
        tvSound.setText(soundList.get(musicIndex).getName());
        soundPicker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            // Confirming only updates the label; the index was already saved while scrolling.
            tvSound.setText(soundList.get(options1).getName());
        }).setOptionsSelectChangeListener((options1, option2, options3) -> {
            // Each scroll step cancels any pending preview and queues a new one 500 ms later, so
            // fast scrolling plays only the sound the wheel stops on.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(MSG_PLAY_SOUND);
            Message message = Message.obtain();
            message.arg1 = options1;
            message.what = MSG_PLAY_SOUND;
            handler.sendMessageDelayed(message, 500);

            // The choice is saved on every change, before the picker is confirmed, so dismissing
            // the dialog still keeps the last sound scrolled to.
            if (type == TYPE_WAKE) {
                LocalSettings.setWakeMusicIndex(options1);
            } else {
                LocalSettings.setSleepMusicIndex(options1);
            }

        })
                .setCancelText(" ")
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.white))
                .setSubmitText(getString(R.string.ok))
                .setTitleText(getString(R.string.title_remind_sound))
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.white))
                .build();

        // Drops a queued preview and stops any preview sound from this dialog callback.
        soundPicker.setOnDismissListener(dialog -> {
            handler.removeMessages(MSG_PLAY_SOUND);
            MediaMgr.getInstance().stopPlayPush();
        });
        // The selection is set after the list is given, so the wheel opens on the saved sound.
        soundPicker.setPicker(soundList);
        soundPicker.setSelectOptions(musicIndex);
    }

    private void setupTimePicker() {
        timePicker = new ReminderPickerBuilder(getContext(), new PickerCallbacks.OnPickerSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                // Zero-pads the picked values, so indexes 7 and 5 give "07:05", the format that is
                // split back apart below.
                String hour = String.format("%02d", Integer.valueOf(hourList.get(options1)));
                String min = String.format("%02d", Integer.valueOf(minuteList.get(options2)));
                String time = hour + ":" + min;

                tvRemider.setText(time);
                // The bed type saves to the bed time and every other type to the water reminder
                // time, which setupSwitchers also shows for the wake type.
                if (type == TYPE_BED) {
                    LocalSettings.setBedReminderTime(time);
                } else {
                    LocalSettings.setWaterReminderTime(time);
                }
                // A changed time updates the calendar reminder only when the calendar option is
                // on, and asks for permission if it is missing.
                if (LocalSettings.isCalenderOpen(type)) {
                    if (hasCalendarPermission()) {
                        CalendarManager.createReminder(getContext(), type);
                    } else {
                        requestCalendarPermission();
                    }
                }
            }

            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3, View v) {

            }
        }).setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.title_reminder_time))
                .build();
        timePicker.setPicker(hourList, minuteList, null, null);

        // default time
        int defaultHour = 22;
        int defaultMin = 0;
        if (type == TYPE_BED) {
            String time = LocalSettings.getBedReminderTime();
            if (!TextUtils.isEmpty(time)) {
                // For "07:30" the fields are "07" and "30", giving hour 7 and minute 30, which are
                // also the list indexes.
                String[] fields = time.split(":");
                if (fields != null && fields.length == 2) {
                    defaultHour = Integer.parseInt(fields[0].trim());
                    defaultMin = Integer.parseInt(fields[1].trim());
                }
            }
        } else {
            String time = LocalSettings.getWaterReminderTime();
            if (!TextUtils.isEmpty(time)) {
                String[] fields = time.split(":");
                if (fields != null && fields.length == 2) {
                    defaultHour = Integer.parseInt(fields[0].trim());
                    defaultMin = Integer.parseInt(fields[1].trim());
                }
            }
        }

        // The values go in as indexes, which works because each list entry equals its index.
        timePicker.setSelectOptions(defaultHour, defaultMin);
    }

    private void setupSwitchers() {
        if (type == TYPE_WAKE) {
            // The label shows the stored string as is, which may be empty before any time is
            // chosen.
            tvRemider.setText(LocalSettings.getWaterReminderTime());
            tvTitle.setText(getString(R.string.wake_time_title));
        } else {
            tvRemider.setText(LocalSettings.getBedReminderTime());
            tvTitle.setText(getString(R.string.bed_time_title));
        }
        calenderSwitcher.setChecked(LocalSettings.isCalenderOpen(type));
        // With permission, the stored option follows the switch and the event is created or
        // deleted. Without it nothing is stored, and onRequestPermissionsResult later acts on
        // whatever state the switch is in by then.
        calenderSwitcher.setOnSwitchListener((switcher, checked) -> {
            if (hasCalendarPermission()) {
                LocalSettings.setCalenderOpen(checked, type);
                if (checked) {
                    CalendarManager.createReminder(getContext(), type);
                } else {
                    // Deletion uses the fixed event id that CalendarManager holds for this type.
                    long eventId = 0;
                    if (type == TYPE_BED) {
                        eventId = CalendarManager.BED_EVENT_ID;
                    } else {
                        eventId = CalendarManager.WAKE_EVENT_ID;
                    }
                    CalendarManager.deleteEvent(getContext(), eventId);
                }
            } else {
                requestCalendarPermission();
            }
        });
        alarmSwitcher.setChecked(LocalSettings.isPushOpen(type));
        // The push option is stored straight away and needs no permission.
        alarmSwitcher.setOnSwitchListener((switcher, checked) -> LocalSettings.setPushOpen(checked, type));
    }

    private void fillTimeLists() {
        for (int i = 0; i < 24; i++) {
            hourList.add("" + i);
        }

        for (int i = 0; i < 60; i++) {
            minuteList.add("" + i);
        }
    }

    /**
     * Must be called before the view is created; changing it later does not rebuild the pickers,
     * labels or week list.
     */
    public void setType(final int type) {
        this.type = type;
    }

    /**
     * Bound to both rows; the pickers exist by the time of a click because initView builds them.
     */
    @OnClick({R.id.layout_bed, R.id.layout_sound})
    public void handleOnclick(View v) {
        switch (v.getId()) {
            case R.id.layout_bed:
                timePicker.show();
                break;
            case R.id.layout_sound:
                soundPicker.show();
                break;
        }
    }

    public boolean hasCalendarPermission() {
        // Both read and write calendar permissions are needed; lacking either returns false.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public void requestCalendarPermission() {
        // Both permissions are requested together; the result arrives in
        // onRequestPermissionsResult under REQUEST_CALENDAR_PERMISSION.
        requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALENDAR_PERMISSION) {
            // On grant, the calendar option follows the switch: the switch turned off removes the
            // reminder, otherwise the reminder is created and the option switched on. Either way
            // the switch is resynced from the stored state.
            if (hasCalendarPermission()) {
                if (!calenderSwitcher.isChecked()) {
                    LocalSettings.setCalenderOpen(false, type);
                    CalendarManager.deleteEvent(getContext(), type == TYPE_BED ? CalendarManager.BED_EVENT_ID : CalendarManager.WAKE_EVENT_ID);
                } else {
                    CalendarManager.createReminder(getContext(), type);
                    LocalSettings.setCalenderOpen(true,type);
                    ToastUtils.showLongToast(R.string.calender_paln_added);
                }
            }else{
                // On denial nothing is stored, so the resync below turns the switch back to the
                // last saved state.
                ToastUtils.showLongToast(R.string.calender_paln_add_filed);
            }
            calenderSwitcher.setChecked(LocalSettings.isCalenderOpen(type));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A queued preview would otherwise play after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        timePicker = null;
    }

    /**
     * Static so it holds no reference to the fragment; the no-argument Handler constructor binds
     * it to the Looper of the thread that creates the fragment.
     */
    static class ReminderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLAY_SOUND) {
                // Stops any preview that is playing, then plays the sound at index arg1.
                MediaMgr.getInstance().
                        initPushSound().
                        stopPlayPush().
                        playSound(msg.arg1);
            }
        }
    }
}
