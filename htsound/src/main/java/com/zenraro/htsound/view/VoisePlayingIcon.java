/*
 * Draws a row of rounded bars along the bottom of the view whose heights rise and fall like a
 * sound meter while audio plays. A background thread, made by start and ended when the view leaves
 * its window, rewrites each bar's height from a sine wave every animInterval ms. While running,
 * the thread sends a message to a Handler that invalidates the view, and onDraw then paints the
 * bars. onLayout sets the baseline, random starting heights and an even gap between bars. The bars
 * list is the state that the thread and the UI thread share.
 */
package com.zenraro.htsound.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zenraro.htsound.R;
import com.zenraro.htsound.utils.Utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述： 通过自定义view制作一个播放时的动画效果
 */

public class VoisePlayingIcon extends View {
    private int barColor = Color.RED;
    private int barCount;
    private float barWidth;
    private float barX;
    private float baseY;
    private float barGap;
    private int animInterval;
    private List<Bar> bars;
    private boolean running = false;
    private Paint paint;
    private Thread animThread;
    /**
     * Created with the view, so its messages run on the thread that built it, normally the main
     * thread, where invalidate may be called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    public VoisePlayingIcon(Context context) {
        super(context);
        // This constructor reads no attributes, so barCount, barWidth and animInterval stay 0 and
        // barColor stays red.
        initPaint();
    }

    public VoisePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray barAttrArray = context.obtainStyledAttributes(attrs, R.styleable.VoisePlayingIcon);
        // Styled attributes are read by position: 0 is the bar color, 1 the bar count (default 4),
        // 3 the bar width in dp (default 2) and 2 the frame interval in ms (default 40).
        barColor = barAttrArray.getColor(0, Color.RED);
        barCount = barAttrArray.getInt(1, 4);
        this.barWidth = Utils.dp2px(barAttrArray.getFloat(3, 2));
        animInterval = barAttrArray.getInt(2, 40);
        barAttrArray.recycle();
        initPaint();
    }

    public VoisePlayingIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray barAttrArray = context.obtainStyledAttributes(attrs, R.styleable.VoisePlayingIcon);
        barColor = barAttrArray.getColor(0, Color.RED);
        barCount = barAttrArray.getInt(1, 4);
        this.barWidth = Utils.dp2px(barAttrArray.getFloat(3, 2));
        animInterval = barAttrArray.getInt(2, 40);
        barAttrArray.recycle();
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barX = 0f + getPaddingLeft();
        for (int i = 0; i < bars.size(); i++) {
            // Each bar rises from baseY by its height; with baseY 40 and height 10 it spans 30 to
            // 40, and every edge is cut to whole pixels.
            RectF barRect = new RectF((int) barX, (int) (baseY - bars.get(i).getHeight()), (int) (barX + barWidth), (int) baseY);
            canvas.drawRoundRect(barRect, Utils.dp2px(1f), Utils.dp2px(1f), paint);
            barX += barGap + barWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The baseline sits just above the bottom padding.
        baseY = getHeight() - getPaddingBottom();
        Random random = new Random();
        // the animation thread walks the list too: it is rebuilt under the list's lock
        synchronized (bars) {
            bars.clear();
            for (int i = 0; i < barCount; i++) {
                // Each starting height is a random tenth, from 1 to 10 tenths, of the content
                // height: content of 40 px gives one of 4, 8, and so on up to 40.
                bars.add(new Bar((float) ((random.nextInt(10) + 1) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()))));
            }
        }
        // Spreads the leftover width over barCount - 1 gaps so the last bar ends at the right
        // padding. With width 100, no padding and 4 bars of 8 px, the gap is (100 - 32) / 3 ≈
        // 22.7, placing bars at 0, 30.7, 61.3 and 92.
        barGap = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * barCount) / (barCount - 1);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(barColor);
        bars = new ArrayList<>();
    }

    public void start() {
        if (!running) {
            // The thread lives while the view is attached (see onDetachedFromWindow); a later start
            // after stop only sets running again.
            if (animThread == null) {
                animThread = new Thread(new AnimationRunnable());
                animThread.start();
            }
            running = true;
        }
    }

    public void stop() {
        running = false;
        // The thread is not interrupted here; this redraw shows the bars frozen at their last
        // heights.
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a view attached again while running (a list row shown again unbound) animates again
        if (running && animThread == null) {
            animThread = new Thread(new AnimationRunnable());
            animThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the thread ends with the view's time in a window, so it keeps neither view nor screen
        if (animThread != null) {
            animThread.interrupt();
            // Clearing the field lets onAttachedToWindow or start make a new thread later.
            animThread = null;
        }
    }

    public class AnimationRunnable implements Runnable {

        @Override
        public void run() {
            float phase = 0f;
            while (phase < Integer.MAX_VALUE) {
                try {
                    synchronized (bars) {
                        for (int i = 0; i < bars.size(); i++) {
                            // Bar i runs one radian ahead of bar 0 so neighbours move out of step.
                            // |sin| repeats every π, about 31 steps of 0.1, which is roughly 1.3 s
                            // at the default 40 ms.
                            float weight = (float) Math.abs(Math.sin(phase + i));
                            // The weight scales the full content height (baseline minus top
                            // padding), so weight 1 fills it and weight 0 flattens the bar.
                            bars.get(i).setHeight((baseY - getPaddingTop()) * weight);
                        }
                    }
                    Thread.sleep(animInterval);
                    // the phase only advances while the animation is running
                    if (!running) {
                        continue;
                    }
                    // The Handler does the invalidate on the UI thread; this thread never calls
                    // invalidate itself.
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    // the view was detached: the animation ends
                    return;
                }
                phase += 0.1;
            }
        }
    }

    public class Bar {
        /**
         * Written by the animation thread inside the bars lock and read by onDraw.
         */
        private float height;

        public Bar(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
