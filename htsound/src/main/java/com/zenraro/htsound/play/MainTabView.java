/*
 * Controls a bottom tab bar found inside a given root view, with home, custom and play tabs. The
 * constructor binds every child view by id and registers this object as their click handler. A
 * click then goes through onClick to selectTab, which restyles the tabs, and on to the optional
 * OnTabClickListener. Callers also drive the play tab's spin animation, its artwork and a numeric
 * badge.
 */
package com.zenraro.htsound.play;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.ImageLoader;

public class MainTabView implements View.OnClickListener {

    /**
     * These three values are what selectTab accepts and what listeners receive as the tab
     * argument.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_PLAY = 1;
    public static final int TAB_CUSTOM = 2;


    private OnTabClickListener listener;
    private View homeTab;
    private ImageView homeIcon;
    private TextView homeText;
    private View playMusicTab;
    private ImageView playImage;
    private TextView countText;
    private View customTab;
    private ImageView customIcon;
    private TextView customText;

    /**
     * The root must contain every id looked up in bindViews. Otherwise findViewById yields null,
     * and setting a listener or image later throws a NullPointerException.
     */
    public MainTabView(View root) {
        bindViews(root);
    }

    private void bindViews(View root) {
        homeTab = root.findViewById(R.id.home);
        customTab = root.findViewById(R.id.custom);
        playMusicTab = root.findViewById(R.id.play_music);

        homeIcon = root.findViewById(R.id.home_icon);
        homeText = root.findViewById(R.id.home_text);
        customIcon = root.findViewById(R.id.custom_icon);
        customText = root.findViewById(R.id.custom_text);
        playImage = root.findViewById(R.id.play_image);
        countText = root.findViewById(R.id.count);

        // Listeners are attached only after all the views are bound, since onClick and selectTab
        // touch the icon and text fields.
        setListeners();
    }

    private void setListeners() {
        homeTab.setOnClickListener(this);
        playMusicTab.setOnClickListener(this);
        customTab.setOnClickListener(this);
    }

    public void stopAnimation() {
        playImage.clearAnimation();
    }

    @Override
    public void onClick(View view) {
        // Unrecognised ids fall through every branch, so neither the selection nor the listener is
        // touched.
        int id = view.getId();
        if (id == R.id.home) {
            selectTab(TAB_HOME);
            dispatchTabClick(view, TAB_HOME);
        } else if (id == R.id.custom) {
            selectTab(TAB_CUSTOM);
            dispatchTabClick(view, TAB_CUSTOM);
        } else if (id == R.id.play_music) {
            selectTab(TAB_PLAY);
            dispatchTabClick(view, TAB_PLAY);
        }
    }

    /**
     * Only the home and custom cases restyle anything. For TAB_PLAY, resetSelection runs and no
     * case matches, so both home and custom end up unselected and enabled, and their icons and
     * colours stay as before.
     */
    public void selectTab(int tab) {
        resetSelection();
        switch (tab) {
            case TAB_HOME:
                homeTab.setSelected(true);
                // Disabling the selected tab stops it receiving further clicks, so tapping the
                // active tab again fires no callback until another tab is chosen.
                homeTab.setEnabled(false);
                homeIcon.setImageResource(R.drawable.sleep_selected);
                // Colours are resolved through the icon's context each time, with white for the
                // active label and 8CA3C2 for the inactive one.
                homeText.setTextColor(ContextCompat.getColor(homeIcon.getContext(), R.color.white));
                customIcon.setImageResource(R.drawable.custom_unselected);
                customText.setTextColor(ContextCompat.getColor(homeIcon.getContext(), R.color.color_8CA3C2));
                break;
            case TAB_CUSTOM:
                customTab.setSelected(true);
                customTab.setEnabled(false);
                customIcon.setImageResource(R.drawable.custom_selected);
                customText.setTextColor(ContextCompat.getColor(homeIcon.getContext(), R.color.white));
                homeIcon.setImageResource(R.drawable.sleep_unselected);
                homeText.setTextColor(ContextCompat.getColor(homeIcon.getContext(), R.color.color_8CA3C2));
                break;
        }
    }

    /**
     * Clears both selectable tabs before one is marked, so at most one stays selected and
     * disabled.
     */
    private void resetSelection() {
        homeTab.setSelected(false);
        homeTab.setEnabled(true);
        customTab.setSelected(false);
        customTab.setEnabled(true);
    }

    public void startAnimation() {
        // Loads rotate_animation from resources and starts it on the play image. stopAnimation
        // clears it again.
        Animation animation = AnimationUtils.loadAnimation(playImage.getContext(), R.anim.rotate_animation);
        playImage.setAnimation(animation);
        playImage.startAnimation(animation);
    }

    private void dispatchTabClick(View view, int tab) {
        // The listener is optional. With none set, clicks still update the tab styling but are not
        // reported.
        if (listener == null) return;
        listener.onTabClick(view, tab);
    }

    /**
     * The play image is filled from the given url through ImageLoader's cropped load.
     */
    public void loadImage(String url) {
        ImageLoader.loadUrlCropped(playImage, url);
    }

    public void setCount(int count) {
        // Zero or negative counts hide the badge entirely, with GONE so it takes no space. For
        // count = 3 the badge shows and reads 3.
        if (count <= 0) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(count));
        }
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and passing null turns
     * dispatch off.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(View tabView, int tab);
    }
}
