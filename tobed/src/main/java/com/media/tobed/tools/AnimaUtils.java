/*
 * expand measures the view's natural height at the parent's width, then grows the layout height
 * from 1 px to it over 300 ms. collapse shrinks from the current measured height toward zero and
 * then hides the view. Both set layout params on every frame and call requestLayout, so the
 * surrounding views move along.
 */
package com.media.tobed.tools;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height animations that open a view to its measured height or fold it to nothing.
 */
public class AnimaUtils {

    private static final int DURATION = 300;

    public static void expand(final View view) {
        // Exact parent width with unbounded height gives the height the content wants; the parent
        // must already be laid out, or its width is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At 0.5 of a 200 px target the height is 100; the last frame switches to
                // WRAP_CONTENT so that later content changes still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : Math.max(1, (int) (targetHeight * interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // From 200 px at 0.25 the height is 200 - 50 = 150; on the last frame the view
                    // becomes GONE instead.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
