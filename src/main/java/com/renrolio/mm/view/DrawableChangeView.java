/*
 * Cross-fades a row of drawables while pages scroll: the drawable at position fades out and the
 * next one fades in by the fraction degree. setPosition and setDegree don't redraw, so their
 * values show on the next invalidate.
 */
package com.renrolio.mm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 随ViewPager滑动渐变的图：position页的图逐渐淡出，下一页的图逐渐淡入，degree为0到1的滑动比例。
 */
public class DrawableChangeView extends View {
    private Drawable[] drawables;
    private int position;
    private float degree;

    public DrawableChangeView(Context context) {
        super(context);
    }

    public DrawableChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(Drawable[] drawables) {
        this.drawables = drawables;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawables == null || position < 0 || position >= drawables.length) {
            return;
        }
        // With degree 0.3 the current drawable gets alpha 178 and the next one 76.
        draw(canvas, drawables[position], (int) ((1 - degree) * 255));
        if (degree > 0 && position + 1 < drawables.length) {
            draw(canvas, drawables[position + 1], (int) (degree * 255));
        }
    }

    private void draw(Canvas canvas, Drawable drawable, int alpha) {
        if (drawable == null) {
            return;
        }
        // mutate gives the drawable its own state, so setting alpha here doesn't change other
        // users of the same resource.
        Drawable d = drawable.mutate();
        d.setBounds(0, 0, getWidth(), getHeight());
        d.setAlpha(alpha);
        d.draw(canvas);
    }
}
