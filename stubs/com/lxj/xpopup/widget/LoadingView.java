// Stand-in for XPopup's LoadingView: a spinner of rotating strokes that advances one frame every 80 ms.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Runs an 80 ms frame loop while attached; each frame shifts which of the ten strokes is
 * brightest, with alpha running from 25 to 255.
 */
public class LoadingView extends View {
    private static final int STROKES = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int frame;
    public final Runnable stepRunnable = () -> {
        frame++;
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
        postDelayed(this.stepRunnable, 80L);
    };

    public LoadingView(Context context) {
        super(context);
        paint.setStrokeWidth(4f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(stepRunnable, 80L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(stepRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        for (int i = 0; i < STROKES; i++) {
            paint.setAlpha(255 * (((i + frame) % STROKES) + 1) / STROKES);
            canvas.save();
            canvas.rotate(360f * i / STROKES, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - radius / 2f, paint);
            canvas.restore();
        }
    }
}
