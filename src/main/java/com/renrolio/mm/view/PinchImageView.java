/*
 * Displays a drawable through an image matrix built from two parts: baseMatrix fits the picture
 * centered in the view, and userMatrix holds the user's zoom and pan on top of it. Pinch, drag and
 * double-tap change userMatrix, and every change goes through applyMatrix, which combines both
 * into drawMatrix, pushes the picture back inside the view and sets the result on the ImageView.
 */
package com.renrolio.mm.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可以双指缩放、单指拖动、双击放大/还原的图片（对阵图、大图查看）。
 * 图片先按比例完整显示在中间，缩放范围是1到5倍。
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 5F;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Only ever receives uniform scales and translations, which is why its X scale alone is the
     * zoom level read by getUserScale.
     */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is cut so the zoom stays between 1 and 5: at 4.5 a factor of 1.2
                // would give 5.4, so it becomes 5 / 4.5 and lands exactly on 5.
                float scale = getUserScale() * factor;
                if (scale < 1F) {
                    factor = 1F / getUserScale();
                } else if (scale > MAX_SCALE) {
                    factor = MAX_SCALE / getUserScale();
                }
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on a zoomed picture returns to the fitted view; otherwise it
                // doubles the zoom around the tap point.
                if (getUserScale() > 1F) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2F, 2F, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    private float getUserScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix == null) {
            // ImageView的构造方法里设置android:src时，本类的字段还没有初始化
            return;
        }
        // A new picture starts unzoomed.
        userMatrix.reset();
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted scale depends on the view size, so it is recomputed here.
        fitCenter();
    }

    /** 图片按比例完整显示在中间 */
    private void fitCenter() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float scale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2F,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2F);
        }
        applyMatrix();
    }

    /** 拖动不让图片离开视图：比视图小的方向居中，比视图大的方向不露出空白 */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // A picture 800 px wide in a 1000 px view with its left at 50 gets dx 50 and ends up
            // centered; a wider one whose left edge sits at 30 gets dx -30 to close the gap.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2F - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2F - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into userMatrix too, because drawMatrix is rebuilt from it on
            // every call; without that the next gesture would start from the uncorrected place.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        } else {
            drawMatrix.reset();
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The drag detector is skipped during a pinch so two fingers don't also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // While zoomed in, the parent may not take the touches, so a drag pans the picture; at 1x
        // a parent such as a pager can take them.
        getParent().requestDisallowInterceptTouchEvent(getUserScale() > 1F);
        return true;
    }
}
