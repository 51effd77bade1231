/*
 * Keeps one instance of each page fragment, created together with the adapter, and returns the
 * same instance for its position. Titles and tab icons come from two arrays indexed by position.
 * getTabView builds the custom tab views, and the two methods at the end let the host pass on the
 * calendar permission grant and leaving the custom page.
 */
package com.media.tobed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.media.tobed.R;
import com.media.tobed.fragment.BasePageFragment;
import com.media.tobed.fragment.MeFragment;
import com.media.tobed.fragment.ScheduleFragment;
import com.media.tobed.fragment.UserDefineCustFragment;

/**
 * The four home pages: sleep (relax/hypnosis), custom mix, schedule, me.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * TITLES and ICONS share their indexes, and getCount uses the length of TITLES, so a new page
     * needs an entry in both arrays and a case in getItem.
     */
    private static final int[] TITLES = {R.string.main_tab_sleep, R.string.main_tab_custom,
            R.string.main_tab_schedule, R.string.main_tab_me};
    private static final int[] ICONS = {R.drawable.selector_tab_sleep, R.drawable.selector_tab_custom,
            R.drawable.selector_tab_schedule, R.drawable.selector_tab_me};

    private final Context context;
    private final BasePageFragment sleepPage = new BasePageFragment();
    private final UserDefineCustFragment customPage = new UserDefineCustFragment();
    private final ScheduleFragment schedulePage = new ScheduleFragment();
    private final MeFragment mePage = new MeFragment();

    public MainPagerAdapter(FragmentManager fm, Context context) {
        // In this mode every page is resumed and learns whether it is visible through
        // setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return sleepPage;
            case 1:
                return customPage;
            case 2:
                return schedulePage;
            // Any position other than 0 to 2 gives the me page.
            default:
                return mePage;
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the layout_ attributes on the root of layout_main_tab are
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_tab, null);
        ImageView icon = view.findViewById(R.id.tab_icon);
        TextView title = view.findViewById(R.id.tab_title);
        icon.setImageResource(ICONS[position]);
        title.setText(TITLES[position]);
        return view;
    }

    /** Calendar permission was granted: the schedule page starts tracking. */
    public void onCalendarPermGranted() {
        // Nothing happens if the schedule page is not attached yet.
        if (schedulePage.isAdded()) {
            schedulePage.onPermissionGranted();
        }
    }

    /** Leaving the custom page folds its mix list. */
    public void onPageLeave() {
        // The call needs the page's view, so it is skipped before that view is created or after it
        // is destroyed.
        if (customPage.getView() != null) {
            customPage.collapseSoundList();
        }
    }
}
