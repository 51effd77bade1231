/*
 * Builds a two-page reminder screen in which each page is a ReminderFragment and each tab a
 * TabItem. onCreate, after the base class has set up the screen, tints the status bar, fills the
 * fragment and title lists, then hands both lists to a pager adapter that is set on the ViewPager
 * and linked to the SlidingTabLayout. The activity and the adapter share the same two lists, so
 * the position of an entry in either list is its page index.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.play.TitleBar;
import com.zenraro.htsound.ui.fragment.ReminderFragment;
import com.zenraro.htsound.view.tab.SlidingTabLayout;
import com.zenraro.htsound.view.tab.TabItem;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reminder settings with two tabs, sleep time and wake time, each backed by a ReminderFragment.
 */
public class ReminderActivity extends BaseActivity {
    /**
     * Both views are injected by the generated binding. setupViewPager dereferences them, so they
     * must be bound before it runs or it throws a NullPointerException.
     */
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager        viewPager;
    ReminderPagerAdapter pagerAdapter;

    /**
     * Filled once by initFragments. Index 0 is the sleep page and index 1 the wake page.
     */
    List<Fragment> fragments = new ArrayList<>();

    List<TabItem> tabTitles = new ArrayList<>();


    public static void start(Context context) {
        context.startActivity(new Intent(context, ReminderActivity.class));
    }

    @Override
    protected TitleBar createTitleBar(View root) {
        return new TitleBar(root)
                .setTitleRes(R.string.title_reminder_time)
                .setTitleColor(Color.WHITE)
                .setBackgroundColor(getResources().getColor(R.color.color_1C234A))
                .setBackIcon(R.drawable.ic_arrow_back)
                .setBackClickListener(view -> finish());
    }

    /**
     * Setup runs in onCreate after super.onCreate, so the bound views must exist by the time
     * super.onCreate returns.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first, because the base class sets up the layout and bindings that the next
        // steps use.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_1C234A), 0);
        // Runs before setupViewPager, so the adapter and the tab layout already see both pages and
        // both titles when they are attached.
        initFragments();
        setupViewPager();
    }

    /**
     * Type 0 is the sleep tab and type 1 the wake tab. Fragments and titles must stay the same
     * length and order, because getPageTitle indexes titles by page position.
     */
    private void initFragments() {
        ReminderFragment sleepFragment = new ReminderFragment();
        sleepFragment.setType(0);
        fragments.add(sleepFragment);
        ReminderFragment wakeFragment = new ReminderFragment();
        wakeFragment.setType(1);
        fragments.add(wakeFragment);
        tabTitles.add(new TabItem(getResources().getString(R.string.sleep_time)));
        tabTitles.add(new TabItem(getResources().getString(R.string.wake_time)));
    }

    private void setupViewPager() {
        // The adapter keeps these same list references, not copies.
        pagerAdapter = new ReminderPagerAdapter(getSupportFragmentManager(), fragments, tabTitles, this);
        // Set before setupWithViewPager, so the tab layout links to a pager that already has its
        // pages.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, tabTitles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    /**
     * Supplies the two reminder pages and their tab titles.
     */
    private static class ReminderPagerAdapter extends FragmentPagerAdapter {
        private       List<Fragment> fragments;
        private final Context        context;
        private final List<TabItem>  tabTitles;

        public ReminderPagerAdapter(FragmentManager fm,
                                    List<Fragment> fragments, List<TabItem> tabTitles, Context context) {
            // Uses the FragmentManager passed in, here the activity's support manager, to hold the
            // page fragments.
            super(fm);
            this.fragments = fragments;
            this.context = context;
            this.tabTitles = tabTitles;
        }

        /**
         * Replaces only the fragment list and refreshes the pager. The title list stays as it was,
         * so a new list longer than the titles makes getPageTitle index past their end.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container,
                                int position, @NonNull Object object) {
            // Only delegates, so FragmentPagerAdapter detaches the page's fragment and keeps it in
            // the manager instead of removing it.
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages, so getItem is never asked for a page.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position must be below getCount; any other index throws IndexOutOfBoundsException.
            return this.fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Without a title list, a page's title is its index as text, for example "0".
            return tabTitles == null ?
                    position + "" : tabTitles.get(position).title;
        }
    }

}
