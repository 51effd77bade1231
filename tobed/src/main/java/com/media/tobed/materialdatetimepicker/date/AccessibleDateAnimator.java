/*
 * A view animator that announces its stored date to accessibility services when its window state
 * changes.
 */
package com.media.tobed.materialdatetimepicker.date;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

public class AccessibleDateAnimator extends ViewAnimator {

    private long dateMillis;

    public AccessibleDateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // For window-state events the text is replaced by dateMillis formatted with weekday, date
        // and year, and super is skipped so children add nothing; all other events take the normal
        // path.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.getText().clear();
            String dayString = DateUtils.formatDateTime(getContext(), dateMillis,
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
            event.getText().add(dayString);
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }
}
