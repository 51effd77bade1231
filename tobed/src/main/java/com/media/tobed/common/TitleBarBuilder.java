/*
 * Looks up the title bar's container, left icon and title text once, then sets them through
 * chained setters. The setters do not check for null, so rootView must contain all three ids
 * before any setter is called.
 */
package com.media.tobed.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.media.tobed.R;

/**
 * Fills the title bar (layout_title_bar) found inside rootView.
 */
public class TitleBarBuilder {

    private final View titleBar;
    private final ImageView leftIcon;
    private final TextView title;

    public TitleBarBuilder(View rootView) {
        titleBar = rootView.findViewById(R.id.title_bar_layout);
        leftIcon = rootView.findViewById(R.id.title_bar_left);
        title = rootView.findViewById(R.id.title_bar_text);
    }

    public TitleBarBuilder setLeftIcon(@DrawableRes int resId) {
        // Setting an icon also makes the left icon visible.
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
        return this;
    }

    public TitleBarBuilder setTitleColor(@ColorInt int color) {
        title.setTextColor(color);
        return this;
    }

    public TitleBarBuilder setTitle(@StringRes int resId) {
        title.setText(resId);
        return this;
    }

    public TitleBarBuilder setBackgroundColor(@ColorInt int color) {
        titleBar.setBackgroundColor(color);
        return this;
    }
}
