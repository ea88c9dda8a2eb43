/*
 * Draws one stroked circle in a fixed colour, centred in the view and sized to its shorter side.
 * The paint is set up once in the constructor and read on every draw.
 */
package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The ring around the floating task icon. */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#FE2C49"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole stroke inside the bounds. At density 2 the
        // stroke is 8 px, so a 100×80 view gets radius 40 − 4 = 36.
        float radius = Math.min(getWidth(), getHeight()) / 2f - inset;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }
}
