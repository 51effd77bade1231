/*
 * Wraps an existing title-bar layout whose root must be a RelativeLayout holding back and title
 * views. It offers chainable setters for text, colour, icon and background, plus a back-click hook
 * that records whether the back button was tapped.
 */
package com.zenraro.htsound.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenraro.htsound.R;

public class TitleBar {

    private final RelativeLayout root;
    private final ImageView backView;
    private final TextView titleView;
    private boolean clicked;

    public TitleBar(View contentView) {
        // The cast throws ClassCastException if the passed view is not a RelativeLayout.
        root = (RelativeLayout) contentView;
        backView = contentView.findViewById(R.id.back);
        titleView = contentView.findViewById(R.id.title);
    }

    public TitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setBackIcon(@DrawableRes int drawableRes) {
        backView.setImageResource(drawableRes);
        return this;
    }

    public TitleBar setTitleRes(@StringRes int stringRes) {
        titleView.setText(stringRes);
        return this;
    }

    public TitleBar setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
        return this;
    }

    public TitleBar setBackgroundColor(@ColorInt int color) {
        root.setBackgroundColor(color);
        return this;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Resets clicked to false. On each tap the wrapper then sets it to true before forwarding to
     * click, which may be null, so isClicked reports a tap since this listener was installed.
     */
    public TitleBar setBackClickListener(View.OnClickListener click) {
        clicked = false;
        backView.setOnClickListener(v -> {
            clicked = true;
            if (click != null) click.onClick(v);
        });
        return this;
    }

    public ImageView getBackView() {
        return backView;
    }
}
