/*
 * Hosts a two-tab pager of sound pages, together with a play/pause button, a sleep-timer label and
 * a history entry. initView fills the tab titles, builds the pager and sets the play icon from
 * PlayController. The play button toggles playback on that controller, posts a PlayingStatusChange
 * over EventBus and updates the notification. The fragment is registered with EventBus from
 * onCreate to onDestroy, so it receives timer choices and play-state events, including the ones it
 * posts itself. onResume re-reads the play state and hands the countdown label back to the
 * controller.
 */
package com.zenraro.htsound.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseFragment;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.data.MediaTimeEntity;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.ui.activity.ChooseTimeActivity;
import com.zenraro.htsound.ui.activity.HistoryActivity;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.ToastUtils;
import com.zenraro.htsound.view.tab.SlidingTabLayout;
import com.zenraro.htsound.view.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// contains two sub pages
public class CustomFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Filled in initView. The same list object goes to both the adapter and the tab layout, so
     * index i gives the title of page i.
     */
    List<TabItem> tabTitles = new ArrayList<>();
    @BindView(R.id.play_music)
    ImageView mBtnPlay;
    /** The sleep-timer countdown of the custom page. */
    private TextView mTimeLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom;
    }

    /**
     * Builds exactly two pages. tabTitles must already hold one entry per page, because
     * getPageTitle indexes it by position and would throw on a shorter list.
     */
    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new CustomPageOneFragment());
        fragments.add(new CustomPageTwoFragment());

        // Create the adapter that will return a fragment for each of the two tabs.
        // The child fragment manager makes this fragment own the pages.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        // Runs after the adapter is set so the tabs can read the pager's pages, and passes the
        // same title list.
        mTabLayout.setupWithViewPager(mViewPager, tabTitles);
    }

    /**
     * Reads the state straight from the controller, so the icon is right even when no
     * PlayingStatusChange event was received.
     */
    private void updatePlayButton() {
        if (PlayController.getInstance().isPlaying()) {
            mBtnPlay.setImageResource(R.drawable.end);
        } else {
            mBtnPlay.setImageResource(R.drawable.start);
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Titles are added before setupPager, which passes this list on. Their order matches
        // page order: custom first, collection second.
        tabTitles.add(new TabItem(getResources().getString(R.string.custom_title)));
        tabTitles.add(new TabItem(getResources().getString(R.string.tab_collection)));
        // Looked up directly rather than bound. It must be set before onResume hands it to the
        // controller.
        mTimeLabel = rootView.findViewById(R.id.tv_time);
        setupPager();
        updatePlayButton();
    }

    @OnClick({R.id.play_music, R.id.tv_time, R.id.history})
    public void handleOnclick(View view) {
        switch (view.getId()) {
            case R.id.history:
                EventConstant.event("custom_click_history");
                openPage(HistoryActivity.class);
                break;
            case R.id.play_music:
                EventConstant.event("custom_click_switch");
                // With no sound selected, playback cannot start. A toast is shown, and no state
                // changes and no events are posted.
                if (PlayController.getInstance().getSelectedCount() == 0) {
                    ToastUtils.showShortToast(R.string.toast_no_media_select_first);
                    return;
                }
                // Toggling comes first, so the event built below carries the playing state after
                // the toggle.
                PlayController.getInstance().togglePlay();
                PlayController.getInstance().resetPlayTime();
                PlayingStatusChange event = new PlayingStatusChange(PlayController.getInstance().isPlaying());
                event.drawableUrl = PlayController.getInstance().getCurrentIconUrl();
                // This fragment subscribes to PlayingStatusChange too, so onPlayChange also runs
                // and sets the same icon that updatePlayButton sets next.
                EventBus.getDefault().post(event);
                updatePlayButton();
                // Keeps the notification's play state in step with the controller.
                NotifiUtil.getInstance().updatePlayState(PlayController.getInstance().isPlaying());
                break;
            case R.id.tv_time:
                openPage(ChooseTimeActivity.class);
                EventConstant.event("custom_click_timer");
                break;
        }
    }

    /**
     * No presenter is used; this fragment calls PlayController directly.
     */
    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    /**
     * Pager adapter over a fixed list of page fragments and a parallel list of titles.
     * FragmentPagerAdapter keeps pages it has created in the given fragment manager and reuses
     * them.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<TabItem> titles;

        /**
         * Swaps the page list and tells the pager to query the count and the items again.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabItem> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A null page list gives zero pages instead of an exception.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Without titles, the position number becomes the title, for example "1" for the
            // second page.
            if (titles == null) {
                return "" + position;
            }
            return titles.get(position).title;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeSelected(MediaTimeEntity entity) {
        // Runs on the main thread. It starts the controller's timer with the chosen duration and
        // gives it this fragment's time label to write into.
        PlayController.getInstance().startTimer(entity.time, mTimeLabel);
    }

    // change the play related ui
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayChange(PlayingStatusChange event) {
        // Same icon rule as updatePlayButton, but driven by the event's state rather than
        // the controller.
        if (event.isPlay()) {
            mBtnPlay.setImageResource(R.drawable.end);
        } else {
            mBtnPlay.setImageResource(R.drawable.start);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback can change while another screen is shown, so the icon is re-read on every
        // resume, and the countdown writes into this page's label again.
        updatePlayButton();
        PlayController.getInstance().setTimeView(mTimeLabel);
    }
}
