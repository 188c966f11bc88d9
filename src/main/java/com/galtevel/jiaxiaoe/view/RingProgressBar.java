/*
 * Draws a ring progress bar. First a light full circle is drawn as the track, then a round-capped
 * arc in ringColor covering progress/max of the circle, starting at the top. Each setter stores
 * its value and calls invalidate, so onDraw repaints with the new state.
 */
package com.galtevel.jiaxiaoe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按 progress/max 画出彩色圆弧，从正上方顺时针开始。
 */
public class RingProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int ringColor = 0xFF6573EE;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressRing(int color) {
        this.ringColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 8dp in pixels, and the ring fits the smaller side of the view, centred.
        float stroke = getResources().getDisplayMetrics().density * 8;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the thick line inside the square. For example, a
        // 200×300 view at density 2 has stroke 16, and its square 0..200 × 50..250 becomes 8..192
        // × 58..242.
        rect.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE8EAF6);
        canvas.drawArc(rect, 0, 360, false, paint);
        // A max of zero or below is skipped, so the code never divides by zero. Progress above max
        // is clamped: 150 of 100 sweeps 360 degrees, while 25 of 100 sweeps 90 degrees clockwise
        // from -90.
        if (max > 0 && progress > 0) {
            paint.setColor(ringColor);
            canvas.drawArc(rect, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
