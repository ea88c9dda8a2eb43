/*
 * Loading indicator of two dots that swap places, drawn from progress (0..1) which the animator
 * t advances; after each round the view pauses briefly and TaskRunner kind 10 starts the next
 * one. v: waiting between rounds; w: stopped (no further rounds).
 */
package com.library.net.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.task.TaskRunner;
import loading.AnimatorUpdater;

public class DYLoadingView extends View {
    /**
     * One round lasts 350 ms and is followed by an 80 ms pause, so the dots swap about every 430
     * ms.
     */
    private static final long ROUND_MILLIS = 350;
    private static final long PAUSE_MILLIS = 80;

    public float progress;
    public ValueAnimator t;
    public boolean v;
    public boolean w;

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable nextRound = new TaskRunner(this, 10);

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftPaint.setColor(Color.parseColor("#FF355E"));
        rightPaint.setColor(Color.parseColor("#00F0EA"));
    }

    public void start() {
        // The animator is built once, so repeated start calls reuse one animator with a single
        // update listener and a single end listener.
        if (t == null) {
            t = ValueAnimator.ofFloat(0f, 1f);
            t.setDuration(ROUND_MILLIS);
            t.setInterpolator(new AccelerateDecelerateInterpolator());
            t.addUpdateListener(new AnimatorUpdater(this, 0));
            t.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // cancel() also ends the animator and so reaches this method. w, which stop
                    // sets before cancelling, keeps that end from posting a new round.
                    if (!w) {
                        v = true;
                        postDelayed(nextRound, PAUSE_MILLIS);
                    }
                }
            });
        }
        // This drops a round already waiting, so a start during the pause leaves no second one
        // queued. A round that is running is left to finish.
        removeCallbacks(nextRound);
        v = false;
        w = false;
        if (!t.isRunning()) {
            t.start();
        }
    }

    public void stop() {
        w = true;
        v = false;
        removeCallbacks(nextRound);
        if (t != null) {
            t.cancel();
        }
        // Both dots are redrawn at their starting places once stopped.
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here removes the pending round, so nothing runs on a view that has left its
        // window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // For example, width 100 and height 40 give radius min(25, 20) × 0.8 = 16, with dots
        // centred at 34 and 66. At progress 1 the shift is 32, so the dots have traded places.
        float radius = Math.min(getWidth() / 4f, height / 2f) * 0.8f;
        float left = getWidth() / 2f - radius;
        float right = getWidth() / 2f + radius;
        float shift = (right - left) * progress;
        float centerY = height / 2f;
        canvas.drawCircle(left + shift, centerY, radius, leftPaint);
        canvas.drawCircle(right - shift, centerY, radius, rightPaint);
    }
}
