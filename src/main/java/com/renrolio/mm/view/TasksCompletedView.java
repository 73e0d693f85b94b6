/*
 * Draws a ring progress indicator with the percentage in its center; setProgress stores the value
 * and redraws.
 */
package com.renrolio.mm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（清除缓存）：灰色底环上画出进度弧，中间是百分比。
 */
public class TasksCompletedView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        // The base ring and the progress arc use the same stroke width, which onDraw reads from
        // ringPaint for both.
        circlePaint.setStrokeWidth(8 * density);
        circlePaint.setColor(0xffeeeeee);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(0xff6a4fb3);
        textPaint.setColor(0xff333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** 进度，0到100 */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the whole ring stays inside a square of the
        // shorter side, and is then moved to the middle of the view.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(oval, circlePaint);
        // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise: a progress of 25 gives
        // 90 degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360F * progress / 100, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the midpoint of ascent and descent puts the text's vertical center on the
        // view's center.
        canvas.drawText(progress + "%", getWidth() / 2F, getHeight() / 2F - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
