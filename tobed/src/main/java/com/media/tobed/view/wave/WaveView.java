/*
 * Draws filled circles that grow from the centre and fade while running, adding one every speed
 * ms. A self-reposting Runnable appends creation timestamps, and onDraw derives each circle's
 * radius and alpha from its age. It drops circles older than duration and redraws about every 16
 * ms while any remain.
 */
package com.media.tobed.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple animation: every `speed` ms a circle starts at the initial radius and grows to the
 * view's edge over `duration` ms while fading out.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times in ms, oldest first; each entry is one live circle.
     */
    private final List<Long> circles = new ArrayList<>();
    private final LinearInterpolator interpolator = new LinearInterpolator();
    private float initialRadius;
    private long duration = 2000;
    private int speed = 500;
    private boolean running;
    private long lastCreateTime;

    /**
     * Reposts itself every speed ms only while running is set; stop cancels the pending post.
     */
    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        if (!running) {
            running = true;
            createCircle.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(createCircle);
        circles.clear();
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        // Skips a circle that would come closer than speed ms after the last one, as when stop and
        // start fall within one interval. With speed 500, a restart 200 ms later adds its first
        // circle only on the next post.
        if (now - lastCreateTime < speed) {
            return;
        }
        circles.add(now);
        lastCreateTime = now;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        Iterator<Long> it = circles.iterator();
        // Each circle's alpha overrides the colour's own, so the colour's alpha is saved here and
        // restored after the loop.
        int alpha = paint.getAlpha();
        while (it.hasNext()) {
            long created = it.next();
            // With the default duration, a circle 500 ms old has fraction 0.25, which the linear
            // interpolator keeps. In a 400 by 300 view with initial radius 30, alpha is 191 and
            // the radius is 30 + (150 − 30) × 0.25 = 60.
            float fraction = (now - created) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (255 * (1f - value)));
            float radius = initialRadius + (maxRadius - initialRadius) * value;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        paint.setAlpha(alpha);
        if (!circles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
