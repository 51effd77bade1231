/*
 * Shows a two-page swiper with a tab strip: PackedFragment is the first page and HypnosisFragment
 * the second, each titled from a string resource. initView fills the shared tabItems list first,
 * and then initPager builds the adapter and links the CustomTabLayout to the ViewPager. Because of
 * that order, the same list supplies both the adapter's page titles and the tab strip's labels.
 * The pages are created through the child fragment manager, so they belong to this fragment rather
 * than to the activity.
 */
package com.media.tobed.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.media.tobed.R;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.BaseFragment;
import com.media.tobed.view.tab.CustomTabLayout;
import com.media.tobed.view.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

public class BasePageFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    CustomTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab labels, passed by reference to both the PageAdapter and the tab layout. Their order must
     * match the fragment list built in initPager, index by index.
     */
    List<TabItem> tabItems = new ArrayList<>();

    /**
     * Pager adapter over a list of page fragments. getCount follows the fragment list, and each
     * title is looked up at the same index, so the title list must be at least as long as the
     * fragment list.
     */
    private static class PageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<TabItem> titles;

        PageAdapter(FragmentManager fm, List<Fragment> fragments, List<TabItem> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * Replaces the page list and calls notifyDataSetChanged so the pager reads getCount again.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // With no fragment list the pager shows zero pages instead of throwing.
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Without a title list the page index becomes the title, so the first page is titled
            // "0".
            return titles == null ? position + "" : titles.get(position).title;
        }
    }

    @Override
    protected ActivityConfig.BasePresenter getPageConfig() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        tabItems.add(new TabItem(getResources().getString(R.string.tab_relax)));
        tabItems.add(new TabItem(getResources().getString(R.string.tab_hypnosis)));
        initPager();
    }

    private void initPager() {
        // The order here sets the page order: index 0 pairs with the relax tab label and index 1
        // with the hypnosis label in tabItems.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new PackedFragment());
        fragments.add(new HypnosisFragment());
        mViewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragments, tabItems));
        // Runs after the adapter is set and passes the same tabItems list that the adapter uses
        // for its titles.
        mTabLayout.setupWithViewPager(mViewPager, tabItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }
}
