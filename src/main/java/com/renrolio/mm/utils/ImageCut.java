/*
 * A crop view whose methods share one matrix and one box rectangle. fit rebuilds both whenever the
 * bitmap or size changes, and onDraw darkens everything outside the box. Dragging translates the
 * matrix within limits, and onClip renders the drawable through that same matrix into a bitmap the
 * size of the box.
 */
package com.renrolio.mm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片裁剪View：图片铺满中间的正方形裁剪框，手指拖动图片选择位置，onClip()取出框内的图。
 */
public class ImageCut extends ImageView {
    private final Matrix matrix = new Matrix();
    private final RectF box = new RectF();
    private final Paint shadePaint = new Paint();
    private final Path shade = new Path();
    private float lastX;
    private float lastY;

    public ImageCut(Context context) {
        this(context, null);
    }

    public ImageCut(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** 裁剪框是视图中间80%宽的正方形，图片按比例放大到盖满裁剪框 */
    private void fit() {
        // Before layout the width is 0; onSizeChanged calls fit again once the view has a size.
        if (getWidth() == 0 || getDrawable() == null) {
            return;
        }
        float side = Math.min(getWidth(), getHeight()) * 0.8F;
        box.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        // The larger ratio makes the shorter image side equal the box side: a 1000x500 image with
        // a 400 box scales by 0.8 to 800x400.
        float scale = Math.max(side / dw, side / dh);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2F - dw * scale / 2, getHeight() / 2F - dh * scale / 2);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (box.isEmpty()) {
            return;
        }
        shade.reset();
        // Even-odd filling turns the inner box rectangle into a hole, so only the surround is
        // shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(box, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Consuming the down event is what lets the following move events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // 图片不能移出裁剪框
                if (getDrawable() == null) {
                    return true;
                }
                RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
                matrix.mapRect(image);
                // Clamps the step so the image edges never enter the box: with the image's left
                // edge 20 px left of the box, a 50 px rightward drag moves only 20.
                float dx = Math.max(box.right - image.right, Math.min(box.left - image.left, event.getX() - lastX));
                float dy = Math.max(box.bottom - image.bottom, Math.min(box.top - image.top, event.getY() - lastY));
                matrix.postTranslate(dx, dy);
                setImageMatrix(matrix);
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 取出裁剪框里的图 */
    public Bitmap onClip() {
        if (getDrawable() == null) {
            return null;
        }
        // Output size is the box in view pixels, so the crop has on-screen resolution, not the
        // bitmap's.
        Bitmap out = Bitmap.createBitmap((int) box.width(), (int) box.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Translating first and then concatenating the matrix maps the box corner to the bitmap
        // origin.
        canvas.translate(-box.left, -box.top);
        canvas.concat(matrix);
        getDrawable().draw(canvas);
        return out;
    }
}
