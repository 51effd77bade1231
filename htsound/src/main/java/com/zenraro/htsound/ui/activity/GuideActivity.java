/*
 * Runs a three-page first-launch walkthrough in a pager that moves only when the "go" button is
 * pressed. The first page holds bedtime and water reminder time fields, whose clicks open two
 * hour/minute pickers built in onCreate, and a checkbox whose state is written to LocalSettings at
 * once. currentPage tracks the pager, and updateDots keeps the indicator dots in step with it.
 * Leaving page 0 waits for the policy dialog to be confirmed once. Leaving page 2 needs the phone
 * permission, and then finishGuide opens the main screen, adds calendar reminders if allowed and
 * enabled, and clears the first-open flag.
 */
package com.zenraro.htsound.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.dialog.PolicyDialog;
import com.zenraro.htsound.manager.CalendarManager;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.view.NoScrollFixedViewPager;
import com.zenraro.htsound.view.PickerCallbacks;
import com.zenraro.htsound.view.ReminderPickerBuilder;
import com.zenraro.htsound.view.ReminderPickerView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, PolicyDialog.Listener {
    @BindView(R.id.guide_letus_go)
    TextView tvLetsGo;
    @BindView(R.id.agreement)
    TextView tvPrivacyPolicy;
    @BindView(R.id.layout_guide)
    NoScrollFixedViewPager viewPager;
    @BindView(R.id.dot1)
    ImageView dot1;
    @BindView(R.id.dot2)
    ImageView dot2;
    @BindView(R.id.dot3)
    ImageView dot3;

    /**
     * Hours "0".."23" and minutes "0".."59" as strings, filled once by initTimeOptions; each list
     * index equals its number, so picker indices map straight to time values.
     */
    private final List<String> hourOptions = new ArrayList<>(24);
    private final List<String> minuteOptions = new ArrayList<>(60);

    private ReminderPickerView bedTimePicker;
    private ReminderPickerView waterTimePicker;
    private PolicyDialog policyDialog;
    /**
     * Mirrors the pager position (0 to 2); it stays correct only because every page change goes
     * through onClick or onConfirm, which update both together.
     */
    private int currentPage = 0;

    private View guideOneView;
    private View guideTwoView;
    private View guideThreeView;
    TextView bedTimeView;
    TextView waterTimeView;
    CheckBox reminderCheckBox;
    /**
     * Each page view is inflated once and reused by GuidePagerAdapter; the order added sets the
     * page order, and dotViews must follow the same order for updateDots.
     */
    List<View> pageViews = new ArrayList<>();
    List<ImageView> dotViews = new ArrayList<>();

    /**
     * Convenience launcher; it adds no flags or extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        dotViews.add(dot1);
        dotViews.add(dot2);
        dotViews.add(dot3);
        // The policy string resource is HTML; buildPolicyText turns its underlined parts into
        // clickable spans.
        tvPrivacyPolicy.setText(buildPolicyText(getResources().getString(R.string.privacy_policy_desc)));
        LayoutInflater inflater = LayoutInflater.from(this);
        guideOneView = inflater.inflate(R.layout.layout_guide_one, null);
        bedTimeView = guideOneView.findViewById(R.id.tv_bed_time);
        // These clicks are routed to onClick by hand, since both views live in an inflated page
        // layout rather than the activity layout.
        bedTimeView.setOnClickListener(this);
        waterTimeView = guideOneView.findViewById(R.id.tv_water_time);
        waterTimeView.setOnClickListener(this);

        reminderCheckBox = guideOneView.findViewById(R.id.checkbox);
        // The reminder choice is saved on every toggle; openMainAndFinish reads it back to decide
        // whether to create calendar reminders.
        reminderCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LocalSettings.setReminderOpen(isChecked);
        });

        guideTwoView = inflater.inflate(R.layout.layout_guide_two, null);
        guideThreeView = inflater.inflate(R.layout.layout_guide_three, null);
        pageViews.add(guideOneView);
        pageViews.add(guideTwoView);
        pageViews.add(guideThreeView);
        viewPager.setAdapter(new GuidePagerAdapter());
        updateDots(0);

    }

    /**
     * Selects only the dot at position and clears the rest; for example, position 1 selects dot2
     * and clears dot1 and dot3.
     */
    private void updateDots(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setSelected(i == position);
        }
    }

    /**
     * On API 16 and up this asks for the phone and calendar permissions only while the phone
     * permission is missing; on older versions it does nothing.
     */
    private void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (!hasPhonePermission()) {
                requestPhoneAndCalendarPermissions();
            }
        }
    }

    /**
     * finish() inside openMainAndFinish does not end this method, so the first-open flag is still
     * cleared after the main screen is launched.
     */
    private void finishGuide() {
        openMainAndFinish();
        LocalSettings.setFirstOpen(false);
    }

    private void openMainAndFinish() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the top and the task aims to leave the main screen with no guide beneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(MainActivity.class.getSimpleName(), bundle);
        startActivity(intent);
        // Both reminders are created and marked as enabled together, and only when the calendar
        // permission is held and the checkbox left reminders on.
        if (hasCalendarPermissions() && LocalSettings.isReminderOpen()) {
            CalendarManager.createReminder(this, 0);
            CalendarManager.createReminder(this, 1);
            LocalSettings.setCalenderOpen(true, 0);
            LocalSettings.setCalenderOpen(true, 1);
        }
        finish();
    }

    /**
     * Serves the prebuilt page views instead of creating new ones: instantiateItem attaches the
     * stored view and returns it as the key, and isViewFromObject matches by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // A view can have only one parent, so it must be detached here before instantiateItem
            // can add the same instance again.
            container.removeView(pageViews.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    private boolean hasPhonePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Picker results come back as indices; each index is turned into its option string and parsed
     * back to an int for zero-padding, then shown and stored.
     */
    private void initBedTimePicker() {
        bedTimePicker = new ReminderPickerBuilder(this, new PickerCallbacks.OnPickerSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                // For example, indices 7 and 5 give "7" and "5", formatted as "07:05".
                String time = String.format("%02d", Integer.valueOf(hourOptions.get(options1))) + ":" +
                        String.format("%02d", Integer.valueOf(minuteOptions.get(options2)));
                bedTimeView.setText(time);
                LocalSettings.setBedReminderTime(time);
            }

            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3, View v) {
            }
        })
                .setTitleText(getString(R.string.title_reminder_time))
                .build();
        bedTimePicker.setPicker(hourOptions, minuteOptions, null, null);
        // Preselects 22:00, since indices equal hour and minute values.
        bedTimePicker.setSelectOptions(22, 0);
    }

    private void initWaterTimePicker() {
        waterTimePicker = new ReminderPickerBuilder(this, new PickerCallbacks.OnPickerSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                String time = String.format("%02d", Integer.valueOf(hourOptions.get(options1))) + ":" +
                        String.format("%02d", Integer.valueOf(minuteOptions.get(options2)));
                waterTimeView.setText(time);
                LocalSettings.setWaterReminderTime(time);
            }

            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3, View v) {
            }
        })
                .setTitleText(getString(R.string.title_reminder_time))
                .build();
        waterTimePicker.setPicker(hourOptions, minuteOptions, null, null);
        // Preselects 07:00.
        waterTimePicker.setSelectOptions(7, 0);
    }

    private void initTimeOptions() {
        int i;
        for (i = 0; i < 24; i++) {
            hourOptions.add(i + "");
        }
        for (i = 0; i < 60; i++) {
            minuteOptions.add(i + "");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens without a transition animation and hides both the navigation bar and the status
        // bar.
        overridePendingTransition(0, 0);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The option lists must be filled before the pickers are built, because setPicker is
        // handed these lists.
        initTimeOptions();
        initBedTimePicker();
        initWaterTimePicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bedTimePicker = null;
        waterTimePicker = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the real permission state again instead of reading grantResults, so the guide
        // ends only once the phone permission is actually held.
        if (requestCode == REQUEST_PHONE_PERMISSION) {
            if (hasPhonePermission()) {
                finishGuide();
            }
        }
    }

    @Override
    @OnClick({R.id.guide_letus_go, R.id.agreement})
    public void onClick(View v) {
        if (v.getId() == R.id.guide_letus_go) {
            if (currentPage == 2) {
                if (hasPhonePermission()) {
                    finishGuide();
                } else {
                    requestPermissionsIfNeeded();
                }
            } else {
                // The first advance is blocked until the policy dialog is confirmed; returning
                // here skips the page and dot update, which onConfirm does instead.
                if (currentPage == 0 && !LocalSettings.getHasShowPolicy()) {
                    showPolicyDialog();
                    return;
                }
                // The pager is told about the next page before the counter moves, so both end on
                // the same index.
                viewPager.setCurrentItem(currentPage + 1);
                currentPage = currentPage + 1;
            }
            updateDots(currentPage);
        } else if (v.getId() == R.id.agreement) {
            PrivacyPolicyActivity.start(this, "http://www.policy-site.example/policy/app.html");
        } else if (v.getId() == R.id.tv_bed_time) {
            bedTimePicker.show();
        } else if (v.getId() == R.id.tv_water_time) {
            waterTimePicker.show();
        }
    }

    private void showPolicyDialog() {
        policyDialog = new PolicyDialog(this);
        policyDialog.setListener(this);
        policyDialog.show();
    }

    /**
     * The back key is ignored, so the guide can only be left through finishGuide.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Each underline span produced by Html.fromHtml is covered by a ClickableSpan over the same
     * range.
     */
    private CharSequence buildPolicyText(String content) {
        Spanned spanned = Html.fromHtml(content);
        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(spanned);
        UnderlineSpan[] underlineSpans = stylesBuilder.getSpans(0, spanned.length(), UnderlineSpan.class);
        for (int i = 0; i < underlineSpans.length; i++) {
            makeSpanClickable(stylesBuilder, underlineSpans[i], i);
        }
        return stylesBuilder;
    }

    private void makeSpanClickable(SpannableStringBuilder stylesBuilder, UnderlineSpan urlSpan, int i) {
        int start = stylesBuilder.getSpanStart(urlSpan);
        int end = stylesBuilder.getSpanEnd(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // Exclusive on both ends, so text inserted at either edge does not extend the clickable
        // range.
        stylesBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onCancel() {
        if (policyDialog != null) {
            policyDialog.dismiss();
        }
    }

    @Override
    public void onConfirm() {
        // Accepting records that the policy was shown, so later presses on page 0 advance
        // directly, and then moves to page 1 just as onClick would.
        if (policyDialog != null) {
            LocalSettings.setHasShowPolicy(true);
            policyDialog.dismiss();
            currentPage++;
            viewPager.setCurrentItem(currentPage);
            updateDots(currentPage);
        }
    }
}
