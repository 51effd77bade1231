/*
 * Shows the bed and wake reminder times and a sleep-tracking panel. Both tracking and reminder
 * editing need calendar read and write permission. Each click runs checkCalendarPermission first.
 * When permission is missing, that call opens a CalenderPermDialog whose confirm requests the
 * permissions, and onPermissionGranted then starts tracking and closes the dialog. The tracking
 * flag and start day live in UserConfigs. The finished and unfinished counts are read again from
 * UserConfigs and MessageTool on resume and whenever the page becomes visible.
 */
package com.media.tobed.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.media.tobed.R;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.BaseFragment;
import com.media.tobed.basic.IActivity;
import com.media.tobed.dialog.CalenderPermDialog;
import com.media.tobed.dialog.CalenderSettingDialog;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.tools.UserConfigs;

import java.util.Date;

public class ScheduleFragment extends BaseFragment implements CalenderPermDialog.Callback {

    @BindView(R.id.start_track)
    TextView startTrack;
    @BindView(R.id.layout_track)
    View layout_track;
    @BindView(R.id.layout_track_record)
    View layout_track_record;

    @BindView(R.id.tv_water_time)
    TextView tvWakeTime;

    @BindView(R.id.tv_bed_time)
    TextView tvBedTime;

    @BindView(R.id.sleep_finish_count)
    TextView sleepFinishedCount;

    @BindView(R.id.sleep_uncomplete_count)
    TextView sleepUnFinishedCount;

    @BindView(R.id.wake_finish_count)
    TextView wakeFinishedCount;

    @BindView(R.id.wake_uncomplete_count)
    TextView wakeUnFinishedCount;
    /**
     * Replaced each time checkCalendarPermission finds permission missing; it is assigned before
     * its callback is set, so onCancel can dismiss it without a null check.
     */
    CalenderPermDialog permDialog;
    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_schedule;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
    }

    /**
     * The flag means tracking is on: true hides the start layout and shows the record layout,
     * false does the reverse, so only one of the two is visible.
     */
    private void setTrackVisible(boolean show) {
        layout_track.setVisibility(show ? View.GONE : View.VISIBLE);
        layout_track_record.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    CalenderSettingDialog settingDialog;
    /**
     * A new dialog is built on every call; when it is dismissed the two time labels are read again
     * from UserConfigs, so an edited reminder shows at once.
     */
    private void showSettingDialog(int from) {
        settingDialog = new CalenderSettingDialog(getActivity());
        settingDialog.setDismissCallback(() -> {
            refreshReminderTimes();
        });
        settingDialog.showForMode(from, getChildFragmentManager());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The panel state comes from the stored flag, so tracking started earlier opens straight
        // into the record layout.
        setTrackVisible(isTrackOpen());
        refreshReminderTimes();
    }
    private boolean isTrackOpen() {
        return UserConfigs.isOpenTrack();
    }

    private void startTracking() {
        UserConfigs.setOpenTrack(true);

        // The start day is stored as text in the track date format, taken from the current device
        // time.
        UserConfigs.setTrackStartDay(SleepTimeTools.date2String(new Date(), SleepTimeTools.getTrackYYmmddFormat()));
    }

    @OnClick({R.id.start_track, R.id.tv_bed_time, R.id.tv_water_time})
    public void handleOnClick(View v) {
        // Each branch acts only when checkCalendarPermission returns false; otherwise the
        // permission dialog is shown and this tap does nothing more.
        switch (v.getId()) {
            case R.id.start_track:
                if (!checkCalendarPermission()) {
                    startTracking();
                    setTrackVisible(true);
                }
                break;
            case R.id.tv_bed_time:
                if (!checkCalendarPermission()) {
                    showSettingDialog(CalenderSettingDialog.MODE_BED);
                }
                break;
            case R.id.tv_water_time:
                if (!checkCalendarPermission()) {
                    showSettingDialog(CalenderSettingDialog.MODE_WAKE);
                }
                break;
        }
    }

    private void refreshReminderTimes() {
        tvBedTime.setText(UserConfigs.getBedReminderTime());
        tvWakeTime.setText(UserConfigs.getWakeReminderTime());
    }

    public ScheduleFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void refreshTrackCounts() {
        // With tracking off the count labels keep whatever they showed before.
        if (!UserConfigs.isOpenTrack()) {
            return;
        }

        // Finished counts are stored values, while unfinished counts are computed by MessageTool
        // at each refresh.
        sleepFinishedCount.setText(String.valueOf(UserConfigs.getSleepFinishedTime()));
        sleepUnFinishedCount.setText(String.valueOf(MessageTool.getInstance().computeSleepTime()));

        wakeFinishedCount.setText(String.valueOf(UserConfigs.getWakeFinishedTime()));
        wakeUnFinishedCount.setText(String.valueOf(MessageTool.getInstance().computeWakeTime()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both calendar permissions must be granted; holding only one counts as missing.
     */
    public boolean hasCalendarPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCalendarPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        }, IActivity.REQUEST_CALENDAR_PERMISSION);
    }

    public void onPermissionGranted() {
        startTracking();
        setTrackVisible(true);

        if (permDialog != null) {
            permDialog.dismiss();
        }
    }

    /**
     *
     * @return false 不需要拦截操作
     */
    public boolean checkCalendarPermission() {
        if (hasCalendarPermission()) {
            return false;
        }
        // Permission is missing: a fresh dialog is shown with this fragment as its callback, and
        // true tells the caller to stop its action.
        permDialog = new CalenderPermDialog(getContext());
        permDialog.setCallback(this);
        permDialog.show();
        return true;
    }

    @Override
    public void onCancel() {
        permDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshTrackCounts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The counts are also refreshed here so they update each time the page becomes visible,
        // not only on resume. The pager may call this before the view (and its labels) exists.
        if (isVisibleToUser && getView() != null){
            refreshTrackCounts();
        }
    }

    @Override
    public void onConfirm() {
        requestCalendarPermission();
    }
}
