/*
 * Crops a bitmap to a circle: it takes the largest centered square and keeps only the pixels
 * inside the circle drawn in it, leaving the corners transparent.
 */
package com.renrolio.mm.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 图片工具
 */
public class BitmapuTIL {

    /**
     * 从图片中间取最大的正方形，裁成圆形; 没有图片 (null) 时给回 null
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        // For a 300x200 bitmap, size is 200, left is 50 and top is 0, so the middle 200x200 square
        // is used.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2F, size / 2F, size / 2F, paint);
        // SRC_IN keeps the bitmap only where the circle just drawn is opaque, so the circle must
        // be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
