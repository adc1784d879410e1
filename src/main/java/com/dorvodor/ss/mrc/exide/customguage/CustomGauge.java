/*
 * Draws a gauge as an open 270-degree arc: a track in one colour with a second-colour arc over it,
 * whose length depends on where value falls between startValue and endValue. Each setter stores
 * its number and calls invalidate, so onDraw runs again and recomputes the sweep through fraction.
 * The setters accept any int, and the clamp in fraction keeps the coloured arc inside the track.
 */
package com.dorvodor.ss.mrc.exide.customguage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvodor.ss.mrc.exide.R;

/**
 * A gauge drawn as an open arc: the grey track covers the range from the start value to the end
 * value, and the coloured part covers it up to the current value.
 */
public class CustomGauge extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 goes
     * from lower left over the top to lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int startValue = 0;
    private int endValue = 100;
    private int value = 0;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray_CCCCCC));
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(ContextCompat.getColor(context, R.color.red_e91d2d));
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
        invalidate();
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /**
     * The part of the range that the value reaches, from 0 to 1. An empty range counts as 0.
     */
    private float fraction() {
        // Guards the division below: an empty range would divide by zero.
        if (endValue == startValue) {
            return 0f;
        }
        // Example: start 0, end 100 and value 25 give 0.25, a 67.5-degree sweep. A value of 150
        // gives 1.5, which is clamped to the full 270. A reversed range also works: start 100, end
        // 0 and value 25 give 0.75.
        float f = (value - startValue) / (float) (endValue - startValue);
        return Math.max(0f, Math.min(1f, f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the square's side. The arc rectangle is centred in the padded
        // area and inset by half the stroke so the thick line stays inside the view. Example: a
        // 200 by 100 view with no padding gives size 100, stroke 10 and bounds from 55,5 to
        // 145,95.
        float stroke = size / 10f;
        trackPaint.setStrokeWidth(stroke);
        valuePaint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (width - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (height - size) / 2f + stroke / 2f;
        arcBounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float sweep = SWEEP_ANGLE * fraction();
        if (sweep > 0f) {
            canvas.drawArc(arcBounds, START_ANGLE, sweep, false, valuePaint);
        }
    }
}
