/*
 * A view group that puts a scrolling month picker (SimpleDayPickerView) and previous/next arrow
 * buttons, inflated from a layout, into one container. Clicking an arrow scrolls the picker one
 * position and updates the arrows. When the picker reports a page change, onPageChanged updates
 * the arrows and tells the picker. Layout draws the arrows over the first month's header cells,
 * and the controller's version, theme and scroll orientation decide sizing, tint, padding and
 * arrow visibility. Refresh, reset and goToPosition just forward to the picker.
 */
package com.media.tobed.materialdatetimepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.media.tobed.R;
import com.media.tobed.materialdatetimepicker.Utils;

public class DayPickerGroup extends ViewGroup implements View.OnClickListener, DayPickerView.OnPageListener {
    private DatePickerController controller;

    private DayPickerView dayPicker;
    private ImageButton nextArrow;
    private ImageButton previousArrow;

    public DayPickerGroup(Context context) {
        super(context);
        initViews();
    }

    public DayPickerGroup(Context context, @NonNull DatePickerController controller) {
        super(context);
        // The controller is assigned before initViews runs, because initViews reads its version
        // and theme.
        this.controller = controller;
        initViews();
    }

    public DayPickerGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DayPickerGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        addView(dayPicker = new SimpleDayPickerView(getContext(), controller));
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.mdtp_daypicker_group, this, false);

        // Move the inflated children into this view group
        while (container.getChildCount() > 0) {
            // Index 0 is taken each time because every removal shifts the rest down; each child
            // leaves the inflated container before addView, since a view may have only one parent.
            final View child = container.getChildAt(0);
            container.removeViewAt(0);
            addView(child);
        }

        // These lookups run after the move, when the arrows have become descendants of this group.
        previousArrow = (ImageButton) findViewById(R.id.mdtp_previous_month_arrow);
        nextArrow = (ImageButton) findViewById(R.id.mdtp_next_month_arrow);

        // Increase the arrow touch target for version 1
        if (controller.getVersion() == DatePickerDialog.Version.VERSION_1) {
            int arrowWH = Utils.dpToPx(16, getResources());
            previousArrow.setMinimumHeight(arrowWH);
            previousArrow.setMinimumWidth(arrowWH);

            nextArrow.setMinimumHeight(arrowWH);
            nextArrow.setMinimumWidth(arrowWH);
        }

        if (controller.isThemeDark()) {
            int arrowTint = ContextCompat.getColor(getContext(), R.color.mdtp_date_picker_text_normal_dark_theme);
            previousArrow.setColorFilter(arrowTint);
            nextArrow.setColorFilter(arrowTint);
        }

        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        dayPicker.setOnPageListener(this);
    }

    public void refreshPicker() {
        dayPicker.refresh();
    }

    public void resetPicker() {
        dayPicker.reset();
    }

    public int getMostVisiblePosition() {
        return dayPicker.getMostVisiblePosition();
    }

    @Override
    public void onClick(@NonNull View view) {
        final int direction;

        if (nextArrow == view) {
            direction = 1;
        } else if (previousArrow == view) {
            direction = -1;
        } else {
            return; //ignore all other clicks
        }

        // With the most visible position at 3 and a count of 5, next gives 4 and scrolls there;
        // from 4, next gives 5, which fails the bound, so nothing happens.
        final int newPosition = dayPicker.getMostVisiblePosition() + direction;

        if (newPosition >= 0 && newPosition < dayPicker.getCount()) {
            dayPicker.smoothScrollToPosition(newPosition);
            updateArrows(newPosition);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Local variables shadow the fields, so in right-to-left layouts the next arrow takes the
        // left position and the previous arrow takes the right.
        ImageButton nextArrow;
        ImageButton previousArrow;

        // The left and right arrows swap places in right-to-left layouts
        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            previousArrow = this.nextArrow;
            nextArrow = this.previousArrow;
        } else {
            nextArrow = this.nextArrow;
            previousArrow = this.previousArrow;
        }

        int yPadding;

        if (controller.getVersion() == DatePickerDialog.Version.VERSION_1) {
            yPadding = 0;
        } else {
            yPadding = getContext().getResources().getDimensionPixelSize(R.dimen.mdtp_date_picker_view_animator_padding_v2);
        }

        int totalWidth = right - left;
        int totalHeight = bottom - top;

        // The picker fills the full width and sits below yPadding, which is 0 for version 1.
        dayPicker.layout(0, yPadding, totalWidth, totalHeight);
        // Now do the arrows, centred in the first and last cell of the month header

        MonthView monthView = (MonthView) dayPicker.getChildAt(0);

        int edgePadding = monthView.getEdgePadding();
        int monthHeight = monthView.getMonthHeight();
        int cellWidth = monthView.getCellWidth();

        int leftDW = previousArrow.getMeasuredWidth();
        int leftDH = previousArrow.getMeasuredHeight();
        int topDY = monthView.getPaddingTop() + yPadding + (monthHeight - leftDH) / 2;
        // Centres the arrow in the first cell: with paddingTop 0, yPadding 0, monthHeight 60,
        // arrow 24×24, edgePadding 10 and cellWidth 40, topDY is 18 and leftDX is 18.
        int leftDX = edgePadding + (cellWidth - leftDW) / 2;

        previousArrow.layout(leftDX, topDY, leftDX + leftDW, topDY + leftDH);

        int rightDW = nextArrow.getMeasuredWidth();
        int rightDH = nextArrow.getMeasuredHeight();
        int rightDY = yPadding + monthView.getPaddingTop() + (monthHeight - rightDH) / 2;
        // Same centring from the right edge, less 2 px: with width 300 and the numbers above,
        // rightDX is 300 - 10 - 8 - 2 = 280, so the arrow spans 256 to 280.
        int rightDX = totalWidth - edgePadding - (cellWidth - rightDW) / 2 - 2;

        nextArrow.layout(rightDX - rightDW, rightDY, rightDX, rightDY + rightDH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group takes the picker's size, with its state flags, and each arrow may be at most
        // that size.
        measureChild(dayPicker, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(dayPicker.getMeasuredWidthAndState(),
                dayPicker.getMeasuredHeightAndState());

        int dayPickerWidth = dayPicker.getMeasuredWidth();
        int dayPickerHeight = dayPicker.getMeasuredHeight();

        int measureSpecWidth = MeasureSpec.makeMeasureSpec(dayPickerWidth, MeasureSpec.AT_MOST);
        int measureSpecHeight = MeasureSpec.makeMeasureSpec(dayPickerHeight, MeasureSpec.AT_MOST);

        previousArrow.measure(measureSpecWidth, measureSpecHeight);
        nextArrow.measure(measureSpecWidth, measureSpecHeight);
    }

    @Override
    public void onPageChanged(int page) {
        updateArrows(page);
        // Arrows are updated before the picker handles the change.
        dayPicker.handlePageChanged();
    }

    private void updateArrows(int page) {
        boolean isHorizontal = controller.getScrollOrientation() == DatePickerDialog.ScrollOrientation.HORIZONTAL;
        // On page 0 of 12 the previous arrow is hidden and the next one shown; INVISIBLE keeps
        // their space, and in vertical scrolling both stay hidden.
        boolean canScrollToPrevious = page > 0;
        boolean canScrollToNext = page < dayPicker.getCount() - 1;
        previousArrow.setVisibility(isHorizontal && canScrollToPrevious ? View.VISIBLE : View.INVISIBLE);
        nextArrow.setVisibility(isHorizontal && canScrollToNext ? View.VISIBLE : View.INVISIBLE);
    }

    public void goToPosition(int position) {
        dayPicker.goToPosition(position);
    }
}
