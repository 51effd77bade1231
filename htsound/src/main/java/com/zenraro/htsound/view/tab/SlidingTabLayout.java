/*
 * Builds one TextView per TabItem and keeps the highlight in step with the pager. A tap calls
 * setCurrentItem, the page-change listener calls select, and select recolours every tab and
 * requests a redraw. onDraw then paints the underline beneath the child at the stored index. The
 * tab views must remain the only children, because select casts every child to TextView.
 */
package com.zenraro.htsound.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of tab titles over a ViewPager: tapping a title shows its page, and the selected title is
 * underlined and drawn in the selected colour as the pages move.
 */
public class SlidingTabLayout extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0xFF8CA3C2;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager viewPager;
    private int selected;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; clearing the flag lets the underline be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_SELECTED);
        // 2 dp in pixels, which also sets the tab padding as five times this value, so 30 px on a
        // screen with density 3.0.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setupWithViewPager(ViewPager pager, List<TabItem> tabs) {
        this.viewPager = pager;
        // A repeated call rebuilds the tabs, and each call also registers one more page-change
        // listener on the pager.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // A final copy of i, because the lambda needs an effectively final value.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int pad = indicatorHeight * 5;
            tab.setPadding(pad, pad, pad, pad);
            // The tap only moves the pager; the highlight follows through onPageSelected.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Highlights the pager's current page at once, because no page-change event fires for a
        // page already shown.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A position past the last tab gives null, and then no underline is drawn. The bar spans
        // the tab's full width along the bottom edge.
        View tab = getChildAt(selected);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
