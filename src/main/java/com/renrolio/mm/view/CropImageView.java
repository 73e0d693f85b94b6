/*
 * Shows a picture fitted inside the view under a fixed-size crop frame that the user drags, and
 * cuts the framed part out of the original bitmap. setDrawable and onSizeChanged both rebuild
 * imageRect and cropRect through layoutRects, which does nothing until there is a drawable and a
 * non-zero size. onDraw darkens the area around cropRect, onTouchEvent moves cropRect inside the
 * view, and getCropImage maps cropRect back from view pixels to bitmap pixels.
 */
package com.renrolio.mm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪图片：图片按比例完整显示在中间，上面一个可拖动的裁剪框，框外变暗。
 */
public class CropImageView extends View {
    private Drawable drawable;
    private int cropWidth;
    private int cropHeight;
    private final Rect imageRect = new Rect();
    private final Rect cropRect = new Rect();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xffffffff);
    }

    /** 图片和裁剪框的宽高（px） */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.drawable = drawable;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        layoutRects();
        invalidate();
    }

    /** 裁剪框里的那块原图 (a BitmapDrawable's picture, at its own size) */
    public Bitmap getCropImage() {
        // Needs a BitmapDrawable given to setDrawable; any other drawable makes this cast throw.
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Rect r = new Rect(cropRect);
        // The frame is kept inside the view, not inside the picture, so it is trimmed to the
        // picture here; null when the two don't overlap at all.
        if (!r.intersect(imageRect)) {
            return null;
        }
        r.offset(-imageRect.left, -imageRect.top);
        // One ratio serves both axes because layoutRects keeps the aspect ratio: a 2000 px wide
        // bitmap shown 1080 px wide gives about 1.85, so a crop left of 100 becomes 185.
        float scale = source.getWidth() / (float) imageRect.width();
        return Bitmap.createBitmap(source, (int) (r.left * scale), (int) (r.top * scale),
                (int) (r.width() * scale), (int) (r.height() * scale));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRects();
    }

    private void layoutRects() {
        int w = getWidth();
        int h = getHeight();
        if (drawable == null || w == 0 || h == 0) {
            return;
        }
        // A drawable with no intrinsic size falls back to the view size.
        int dw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
        int dh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
        // Fit-center: a 2000x1000 picture in a 1080x1200 view scales by 0.54 to 1080x540 and is
        // placed from top 330 to 870.
        float scale = Math.min(w / (float) dw, h / (float) dh);
        int iw = (int) (dw * scale);
        int ih = (int) (dh * scale);
        imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        // The frame is centered and never larger than the view.
        int cw = Math.min(cropWidth, w);
        int ch = Math.min(cropHeight, h);
        cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(imageRect);
        drawable.draw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The strips above, below, left and right of the frame darken everything outside it
        // without covering it.
        canvas.drawRect(0, 0, w, cropRect.top, shadePaint);
        canvas.drawRect(0, cropRect.bottom, w, h, shadePaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the later move events arrive.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - lastX);
                int dy = (int) (event.getY() - lastY);
                // dx and dy are clamped so the frame stays in the view: with its left edge at 20,
                // a move of -50 becomes -20.
                dx = Math.max(-cropRect.left, Math.min(getWidth() - cropRect.right, dx));
                dy = Math.max(-cropRect.top, Math.min(getHeight() - cropRect.bottom, dy));
                cropRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
