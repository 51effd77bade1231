/*
 * Builds a settings row in code rather than from a layout: a title TextView that takes all spare
 * width by weight, then a wrap-content ImageView at the end. The title text is read once from
 * android:text in the XML attributes, and setRightIcon only swaps the image. Both views are
 * protected, so subclasses can restyle them.
 */
package com.zenraro.htsound.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * A settings row: its title (android:text) on the left and an icon on the right.
 */
public class ItemSettingView extends LinearLayout {
    protected TextView titleView;
    protected ImageView rightIconView;

    public ItemSettingView(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Called from every constructor, so a subclass override runs before that subclass's own field
     * initializers.
     */
    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        if (attrs != null) {
            // With a one-element attribute array, index 0 is android:text; when the attribute is
            // absent, getText returns null and the title stays empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(a.getText(0));
            a.recycle();
        }
        // Zero width with weight 1 lets the title fill whatever width the icon leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightIconView = new ImageView(context);
        addView(rightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightIcon(@DrawableRes int resId) {
        rightIconView.setImageResource(resId);
    }
}
