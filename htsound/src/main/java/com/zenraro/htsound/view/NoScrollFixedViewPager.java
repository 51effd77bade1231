/*
 * Disables swiping on a ViewPager by declining every touch. Not intercepting passes touches to the
 * page's children, and returning false from onTouchEvent leaves the pager's own drag handling
 * unused.
 */
package com.zenraro.htsound.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager the finger cannot move: pages change only through setCurrentItem.
 */
public class NoScrollFixedViewPager extends ViewPager {
    public NoScrollFixedViewPager(Context context) {
        super(context);
    }

    public NoScrollFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False keeps the views inside each page clickable.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
