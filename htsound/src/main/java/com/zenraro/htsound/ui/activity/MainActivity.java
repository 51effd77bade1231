/*
 * Sets up the app's home screen: a two-page pager under a bottom tab bar, a left drawer with
 * reminder, feedback and policy links, and a now-playing tab whose animation, image and count
 * follow the shared PlayController. initData builds the tab controller and the pager, and
 * afterwards onResume and the PlayingStatusChange subscriber refresh that tab from the
 * controller's current track or collection. A back press goes first to the drawer, then to a
 * calendar permission dialog offered a limited number of times, then to a two-press exit. The
 * dialog's confirm and cancel callbacks, together with onRequestPermissionsResult, finish the
 * calendar flow by adding two reminders.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.data.MusicTrackEntity;
import com.zenraro.htsound.dialog.CalenderPermissionDialog;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.manager.CalendarManager;
import com.zenraro.htsound.play.MainTabView;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.DaemonService;
import com.zenraro.htsound.ui.fragment.CustomFragment;
import com.zenraro.htsound.ui.fragment.RecommendFragment;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.MediaMgr;
import com.zenraro.htsound.utils.ToastUtils;
import com.zenraro.htsound.utils.Utils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, CalenderPermissionDialog.Listener {
    @BindView(R.id.container_vp)
    ViewPager     viewPager;
    @BindView(R.id.bottom_table_layout)
    View          tabLayout;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout  drawerLayout;
    @BindView(R.id.item1)
    View          item1;
    @BindView(R.id.item2)
    View          item2;
    @BindView(R.id.item3)
    View          item3;
    @BindView(R.id.more)
    View          more;
    @BindView(R.id.layout_title)
    View          titleLayout;
    @BindView(R.id.version_name)
    TextView      versionName;
    /**
     * Created in initData; onResume and onPlayingStatusChange use it without a null check, so they
     * rely on initData having run first.
     */
    private MainTabView tabController;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * one.
     */
    private long lastBackPressTime;
    /**
     * Stored show counts 0 through 4 pass the check in showPermissionDialogIfNeeded, so from a
     * count of 0 the dialog appears at most five times.
     */
    private static final int MAX_PERMISSION_SHOW_COUNT = 4;
    /**
     * Kept so onRequestPermissionsResult can dismiss it once calendar access is granted; null
     * until the dialog is first shown.
     */
    CalenderPermissionDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        stopMediaPush();
        Utils.startService(this, new Intent(this, DaemonService.class));
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_103C74), 0);
        // Clears the earlier selection only when nothing is playing, so ongoing playback keeps its
        // selected items.
        if (!PlayController.getInstance().isPlaying()) {
            PlayController.getInstance().clearSelected();
        }
        AdsManager.getInstance().enable();
        setSwipeEnabled(false);


        tabController = new MainTabView(tabLayout);
        tabController.selectTab(0);
        versionName.setText(Utils.getLocalVersionName());
        // Tab 0 shows pager page 0 with the title bar and the dark blue status bar; tab 1 never
        // changes the page and opens the full player only if at least one item is selected; tab 2
        // hides the title and maps to pager page 1, so a tap on tab 2 calls setCurrentItem(1).
        tabController.setOnTabClickListener((view, position) -> {
            if (position == 1) {
                EventConstant.event("1_click_to_player");
                if (PlayController.getInstance().getSelectedCount() == 0) {
                    ToastUtils.showShortToast(R.string.toast_no_media_select_first);
                } else {
                    openPage(FullPlayActivity.class);
                }
                return;
            }
            if (position == 2) {
                StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_1C234A), 0);
                titleLayout.setVisibility(View.GONE);
                // The middle tab has no page of its own, so tab 2 is shifted down to pager index
                // 1.
                position--;
            } else if (position == 0) {
                StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_103C74), 0);
                titleLayout.setVisibility(View.VISIBLE);
            }
            viewPager.setCurrentItem(position, false);
        });
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        more.setOnClickListener(this);
        // The adapter is attached first and filled afterwards; setFragments notifies the pager,
        // which then shows RecommendFragment at index 0 and CustomFragment at index 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());
        fragments.add(new CustomFragment());
        adapter.setFragments(fragments);
        // Shows the now-playing state at once if playback is already running when the screen
        // opens.
        refreshTabState();
    }

    /**
     * Updates the now-playing tab only while something is playing and leaves it unchanged
     * otherwise; a custom mix shows its selected item count, any other playback passes -1.
     */
    private void refreshTabState() {
        if (PlayController.getInstance().isPlaying() && tabController != null) {
            tabController.startAnimation();
            tabController.loadImage(PlayController.getInstance().getCurrentIconUrl());
            if (PlayController.getInstance().isCustom()) {
                tabController.setCount(PlayController.getInstance().getSelectedCount());
            } else {
                tabController.setCount(-1);
            }
        }
    }

    private void stopMediaPush() {
        MediaMgr.getInstance().stopPlayPush();
    }

    @Override
    public void onBackPressed() {
        // All sticky events are dropped on every back press, even when the press only closes the
        // drawer or brings up the dialog.
        EventBus.getDefault().removeAllStickyEvents();
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        // While the permission dialog is still eligible, a back press shows it instead of counting
        // toward exit.
        if (showPermissionDialogIfNeeded()) {
            return;
        }
        long eventTime = System.currentTimeMillis();
        // Two presses within 1500 ms exit: a press at 10000 ms shows the toast, a second at 11000
        // ms (gap 1000) calls super, while one at 12000 ms (gap 2000) shows the toast again and
        // restarts the window.
        if (eventTime - lastBackPressTime > 1500) {
            ToastUtils.showShortToast(R.string.tip_back_to_quit);
            lastBackPressTime = eventTime;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancelling the permission dialog, which a back press brings up, closes the activity.
     */
    @Override
    public void onCancel() {
        finish();
    }

    /**
     * item1 to item3 open their screens and then close the drawer; the more button only opens it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more: {
                openDrawer();
            }
            break;
            case R.id.item1: {
                ReminderActivity.start(this);
                closeDrawer();
            }
            break;
            case R.id.item2: {
                FeedbackActivity.start(this);
                closeDrawer();
            }
            break;
            case R.id.item3: {
                PrivacyPolicyActivity.start(this, "http://www.app-vendor.example/policy/sleepmaster.html");
                closeDrawer();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        stopMediaPush();
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALENDAR_PERMISSION) {
            // On grant, reminders are created for both indexes 0 and 1 and both are marked open in
            // LocalSettings; on denial only a failure toast appears and the dialog stays up.
            if (hasCalendarPermissions()) {
                // 已获取权限
                CalendarManager.createReminder(this, 0);
                CalendarManager.createReminder(this, 1);
                ToastUtils.showLongToast(R.string.calender_paln_added);
                LocalSettings.setCalenderOpen(true, 0);
                LocalSettings.setCalenderOpen(true, 1);
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            } else {
                ToastUtils.showLongToast(R.string.calender_paln_add_filed);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Track and collection are checked in turn; if both are non-null, the collection's state
        // is applied last and its empty image name replaces the track's image.
        MusicTrackEntity track = PlayController.getInstance().getCurrentTrack();
        if (track != null) {
            if (track.isPlaying) {
                tabController.startAnimation();
            } else {
                tabController.stopAnimation();
            }
            tabController.loadImage(track.imageResourceEntryName);
        }
        MediaCollection collection = PlayController.getInstance().getCurrentCollection();
        if (collection != null) {
            if (collection.isPlaying) {
                tabController.startAnimation();
            } else {
                tabController.stopAnimation();
            }
            tabController.loadImage("");
        }
    }

    /**
     * Handles playback status changes on the main thread. It mirrors
     * refreshTabState() but also stops the animation when paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatusChange(PlayingStatusChange playingStatusChange) {
        if (playingStatusChange.isPlay()) {
            tabController.startAnimation();
        } else {
            tabController.stopAnimation();
        }
        tabController.loadImage(playingStatusChange.drawableUrl);
        if (PlayController.getInstance().isCustom() && PlayController.getInstance().isPlaying()) {
            tabController.setCount(PlayController.getInstance().getSelectedCount());
        } else {
            tabController.setCount(-1);
        }
    }

    /**
     * Holds a fixed fragment list; getCount is 0 until setFragments is called, and getItem indexes
     * straight into that list.
     */
    private static class FragmentListAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The empty body skips FragmentPagerAdapter's own detaching of the fragment, so a page
         * keeps its fragment once created.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container,
                                int position, @NonNull Object object) {
        }
    }

    /**
     * Closes every drawer, but only when the left one is open.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        }
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Returns true only when the dialog was shown, which happens while the stored count is at most
     * 4 and calendar permission is missing; each showing raises the stored count by one.
     */
    public boolean showPermissionDialogIfNeeded() {
        int count = LocalSettings.getShowPermissionCount();
        if (count > MAX_PERMISSION_SHOW_COUNT) {
            return false;
        }
        if (hasCalendarPermissions()) {
            return false;
        }
        permissionDialog = new CalenderPermissionDialog(this);
        permissionDialog.setListener(this);
        permissionDialog.show();
        LocalSettings.setShowPermissionCount(count + 1);
        return true;
    }

    /**
     * Confirming asks for calendar permission; the answer arrives in onRequestPermissionsResult.
     */
    @Override
    public void onConfirm() {
        requestCalendarPermissions();
    }
}
