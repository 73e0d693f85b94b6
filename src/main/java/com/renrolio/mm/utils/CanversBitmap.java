/*
 * Composes result images with Canvas. CreateBitmap picks a background resource by theRealCount (4,
 * 8, 16, 32 or 64). For each list entry it then draws a red slot above the entry's (x, y) anchor,
 * a blue slot below it and a time line, through small helpers that add fixed pixel offsets and end
 * in DrawText or DrawBitmap. addLogo separately stacks a 120-pixel header with a logo and a name
 * above an existing bitmap. readBitMap decodes every resource as RGB_565, and isNumeric decides
 * whether a status string is drawn as a score or as an icon; the class has no fields, so calls
 * share no state.
 */
package com.renrolio.mm.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import com.renrolio.mm.Model.PicModel;
import com.renrolio.mm.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 画画
 */

public class CanversBitmap {
    /**
     * Returns a drawable 120 pixels taller than addviewBit: a 720x1000 source gives 720x1120, with
     * the top 120 rows filled in the background_gray colour, the logo at (117, 20), the name at x
     * 217 on baseline 77 in 50-pixel text, and the source copied below from row 120. addviewBit
     * must be non-null because its size is read first.
     */
    public static BitmapDrawable addLogo(Context context, Bitmap addviewBit, String name) {

        int width = addviewBit.getWidth();//获取位图的宽
        int height = addviewBit.getHeight();//获取位图的高

        Bitmap logoBit = readBitMap(context, R.drawable.iv_bitmap_logo);

        // RGB_565 stores two bytes per pixel and no alpha channel.
        Bitmap b = Bitmap.createBitmap(width, height + 120, Bitmap.Config.RGB_565);

        if (context == null) {
            return null;
        }
        Canvas canvas = new Canvas(b); //初始化画布绘制的图像到icon上
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setDither(true);  //设置防抖动
        p.setFilterBitmap(true); //设置为抗锯齿

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setDither(true);  //设置防抖动
        paint.setFilterBitmap(true); //设置为抗锯齿
        paint.setColor(context.getResources().getColor(R.color.bitmap_text));
        paint.setStrokeWidth(5);
        paint.setTextSize(50);

        // This paint only fills the header band with the background_gray colour; it draws no text.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //样式
        textPaint.setTextAlign(Paint.Align.LEFT);//左对齐
        textPaint.setDither(true);  //设置防抖动
        textPaint.setFilterBitmap(true); //设置为抗锯齿
        textPaint.setColor(context.getResources().getColor(R.color.background_gray));//背景色

        canvas.drawRect(0, 0, width, 120, textPaint);//top

        canvas.drawBitmap(logoBit, 117, 20, p);
        // drawText takes the baseline as y, so 77 sets the 50-pixel text inside the 120-pixel
        // band, starting 100 pixels right of the logo's left edge.
        canvas.drawText(name, 117 + 100, 77, paint);
        // The source starts at row 120, directly under the band, so it never overlaps the header.
        canvas.drawBitmap(addviewBit, 0, 120, p);

        canvas.save();
        return new BitmapDrawable(context.getResources(), b);
    }

    /**
     * Returns null when context is null or theRealCount is not 4, 8, 16, 32 or 64; otherwise the
     * result has exactly the background's size and list coordinates are pixels on it. list must be
     * non-null, and each entry's bye and status fields must be non-null, as must a side's win
     * field when that side is not a bye, because equals and isNumeric are called on them directly.
     * portraiturlMap maps a portrait string to a bitmap the caller has already loaded.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static BitmapDrawable CreateBitmap(Context context, List<PicModel.ResEntity.ListEntity> list,
                                              Map<String, Bitmap> portraiturlMap, int theRealCount) {
        Bitmap bitmap = null;
        // bitmap is null at this point, so this test only checks for a context; without one the
        // block is skipped and the final check returns null.
        if (bitmap == null && context != null) {
            Bitmap zerozeroBit = null;
            // Any other count leaves zerozeroBit null and returns null before the icons are
            // decoded.
            switch (theRealCount) {
                case 4:
                    zerozeroBit = readBitMap(context, R.drawable.bitmap4);
                    break;
                case 8:
                    zerozeroBit = readBitMap(context, R.drawable.bitmap8);
                    break;
                case 16:
                    zerozeroBit = readBitMap(context, R.drawable.bitmap16);
                    break;
                case 32:
                    zerozeroBit = readBitMap(context, R.drawable.bitmap32);
                    break;
                case 64:
                    zerozeroBit = readBitMap(context, R.drawable.bitmap64);
                    break;
                default:
                    break;
            }
            if (zerozeroBit == null) {
                return null;
            }
            // Icons are decoded once per call and reused for every entry; one that fails to decode
            // comes back null and DrawBitmap then skips it.
            Bitmap win = readBitMap(context, R.drawable.iv_win);
            Bitmap lose = readBitMap(context, R.drawable.iv_lose);
            Bitmap forfeit = readBitMap(context, R.drawable.iv_forfeit);
            Bitmap no = readBitMap(context, R.drawable.iv_no);
            Bitmap grey = readBitMap(context, R.drawable.iv_win_bg);

            if (context == null) {
                return null;
            }

            int width = zerozeroBit.getWidth();//获取位图的宽
            int height = zerozeroBit.getHeight();//获取位图的高
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap); //初始化画布绘制的图像到icon上
            Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bitmapPaint.setDither(true);  //设置防抖动
            bitmapPaint.setFilterBitmap(true); //设置为抗锯齿
            // Equal src and dst rectangles draw the background unscaled at the origin.
            Rect src = new Rect(0, 0, width, height); // 使用图片的大小
            Rect dst = new Rect(0, 0, width, height); // 底板上使用的大小
            canvas.drawBitmap(zerozeroBit, src, dst, bitmapPaint);
            // paint draws names and the bye text at 30 pixels; numbaypaint draws the time and
            // numberpaint the scores, both in the bitmap_time colour.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setDither(true);  //设置防抖动
            paint.setFilterBitmap(true); //设置为抗锯齿
            paint.setColor(context.getResources().getColor(R.color.bitmap_text));
            paint.setStrokeWidth(5);
            paint.setTextSize(30);

            Paint numbaypaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            numbaypaint.setTextAlign(Paint.Align.LEFT);
            numbaypaint.setDither(true);  //设置防抖动
            numbaypaint.setFilterBitmap(true); //设置为抗锯齿
            numbaypaint.setColor(context.getResources().getColor(R.color.bitmap_time));
            numbaypaint.setTextSize(30);

            Paint numberpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            numberpaint.setTextAlign(Paint.Align.LEFT);
            numberpaint.setDither(true);  //设置防抖动
            numberpaint.setFilterBitmap(true); //设置为抗锯齿
            numberpaint.setColor(context.getResources().getColor(R.color.bitmap_time));
            numberpaint.setTextSize(33);

            // Each entry is one match anchored at (x, y), with red items above y and blue items
            // below: x 100, y 200 puts the red name baseline at (190, 175), the blue name at (190,
            // 246) and the time at (100, 314).
            for (int i = 0; i < list.size(); i++) {
                PicModel.ResEntity.ListEntity listEntity = list.get(i);
                int x = listEntity.x;
                int y = listEntity.y;

                String bluename = "";
                String bluePortrait = "";
                // A missing side or a null name or portrait becomes an empty string, so that side
                // draws empty text and no head.
                if (listEntity.blue != null) {
                    bluename = listEntity.blue.name == null ? "" : listEntity.blue.name;
                    bluePortrait = listEntity.blue.portrait == null ? "" : listEntity.blue.portrait;
                }
                String redname = "";
                String redPortrait = "";
                if (listEntity.red != null) {
                    redname = listEntity.red.name == null ? "" : listEntity.red.name;
                    redPortrait = listEntity.red.portrait == null ? "" : listEntity.red.portrait;
                }


                // A red_bye of "1" draws 轮空 in place of name and head; otherwise the grey
                // highlight is drawn first when red_win is "1", so the name and head are painted
                // over it.
                if (listEntity.red_bye.equals("1")) {
                    DrawRedEmpty(canvas, paint, x, y);
                } else {
                    if (listEntity.red_win.equals("1")) {
                        DrawRedWinBg(grey, canvas, bitmapPaint, x, y);
                    }
                    DrawRedName(canvas, paint, x, y, redname);
                    DrawRedHead(portraiturlMap, canvas, bitmapPaint, x, y, redPortrait);
                }

                // isNumeric is tried first, so a score such as "3" is drawn as text; an empty
                // status also passes it and draws empty text, and a value other than a number,
                // "-", "胜", "负" or "弃" draws no status.
                if (isNumeric(listEntity.red_status)) {
                    DrawRedNumer(canvas, numberpaint, x, y, listEntity.red_status);
                } else if (listEntity.red_status.equals("-")) {
                    DrawRedState(no, canvas, bitmapPaint, x, y);
                } else if (listEntity.red_status.equals("胜")) {
                    DrawRedState(win, canvas, bitmapPaint, x, y);
                } else if (listEntity.red_status.equals("负")) {
                    DrawRedState(lose, canvas, bitmapPaint, x, y);
                } else if (listEntity.red_status.equals("弃")) {
                    DrawRedState(forfeit, canvas, bitmapPaint, x, y);
                }

                // The blue side repeats the red logic with offsets that go below y instead of
                // above it.
                if (listEntity.blue_bye.equals("1")) {
                    DrawBlueEmpty(canvas, paint, x, y);
                } else {
                    if (listEntity.blue_win.equals("1")) {
                        DrawBlueWinBg(grey, canvas, bitmapPaint, x, y);
                    }
                    DrawBlueName(canvas, paint, x, y, bluename);
                    DrawBlueHead(portraiturlMap, canvas, bitmapPaint, x, y, bluePortrait);
                }

                if (isNumeric(listEntity.blue_status)) {
                    DrawBlueNumer(canvas, numberpaint, x, y, listEntity.blue_status);
                } else if (listEntity.blue_status.equals("-")) {
                    DrawBlueState(no, canvas, bitmapPaint, x, y);
                } else if (listEntity.blue_status.equals("胜")) {
                    DrawBlueState(win, canvas, bitmapPaint, x, y);
                } else if (listEntity.blue_status.equals("负")) {
                    DrawBlueState(lose, canvas, bitmapPaint, x, y);
                } else if (listEntity.blue_status.equals("弃")) {
                    DrawBlueState(forfeit, canvas, bitmapPaint, x, y);
                }

                DrawTime(canvas, numbaypaint, x, y, listEntity.start_time);

            }
            canvas.save();
        }
        if (context == null) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static void DrawBlueWinBg(Bitmap iv_win_bg, Canvas canvas, Paint paint1, int winleft, int paddingTopY) {
        // Blue highlight: left edge at x, top 2 pixels below the anchor.
        DrawBitmap(canvas, paint1, iv_win_bg, winleft, paddingTopY + 2);
    }

    private static void DrawRedWinBg(Bitmap iv_win_bg, Canvas canvas, Paint paint1, int winleft, int paddingTopY) {
        // Red highlight: top 68 pixels above the anchor, so the two highlights sit one above the
        // other around y.
        DrawBitmap(canvas, paint1, iv_win_bg, winleft, paddingTopY - 68);
    }

    private static void DrawRedState(Bitmap state, Canvas canvas, Paint paint1, int blueHeadHigth, int blueHeadRed) {
        // Status icons for both sides share column x+415; red's top is at y-50 and blue's at y+18.
        DrawBitmap(canvas, paint1, state, blueHeadHigth + 415, blueHeadRed - 50);
    }

    private static void DrawBlueState(Bitmap state, Canvas canvas, Paint paint1, int blueHeadHigth, int state_top) {
        DrawBitmap(canvas, paint1, state, blueHeadHigth + 415, state_top + 18);
    }

    /**
     * 绘制比分
     *
     * @param canvas
     * @param paint1
     * @param numberHigth 列标
     * @param numginTop   行标
     * @param number      比分
     */
    private static void DrawBlueNumer(Canvas canvas, Paint paint1, int numberHigth, int numginTop, String number) {
        // Score baselines are y+45 for blue and y-22 for red, in the same x+415 column as the
        // status icons.
        DrawText(canvas, paint1, String.valueOf(number), numberHigth + 415, numginTop + 45);
    }

    private static void DrawRedNumer(Canvas canvas, Paint paint1, int numberHigth, int numberYred, String number) {
        DrawText(canvas, paint1, String.valueOf(number), numberHigth + 415, numberYred - 22);
    }

    private static void DrawRedHead(Map<String, Bitmap> portraiturlMap, Canvas canvas, Paint paint, int nameHigth, int nameHigthTop, String bluePortrait) {
        // Heads go at x+15, red's top at y-62 and blue's at y+8; an empty portrait draws nothing,
        // and a portrait absent from the map yields null, which DrawBitmap skips.
        if(!TextUtils.isEmpty(bluePortrait)) {
            DrawBitmap(canvas, paint, portraiturlMap.get(bluePortrait), nameHigth + 15, nameHigthTop - 62);
        }
    }

    private static void DrawBlueHead(Map<String, Bitmap> portraiturlMap, Canvas canvas, Paint paint, int nameHigth, int nameHigthTop, String bluePortrait) {
        if(!TextUtils.isEmpty(bluePortrait)) {
            DrawBitmap(canvas, paint, portraiturlMap.get(bluePortrait), nameHigth + 15, nameHigthTop + 8);
        }
    }

    /**
     * 绘制蓝方名字
     *
     * @param canvas
     * @param paint1
     * @param nameHigth    名字列标
     * @param nameHigthTop 名字行标
     * @param bluename     名字
     */
    private static void DrawBlueName(Canvas canvas, Paint paint1, int nameHigth, int nameHigthTop, String bluename) {
        // Names start at x+90, to the right of the heads at x+15; the baseline is y+46 for blue
        // and y-25 for red.
        DrawText(canvas, paint1, String.valueOf(bluename), nameHigth + 90, nameHigthTop + 46);
    }

    private static void DrawRedName(Canvas canvas, Paint paint1, int nameHigth, int nameHigthTop, String bluename) {
        DrawText(canvas, paint1, String.valueOf(bluename), nameHigth + 90, nameHigthTop - 25);
    }

    private static void DrawTime(Canvas canvas, Paint paint1, int nameHigth, int nameHigthTop, String start_time) {
        // The time is drawn at the anchor's own x, 114 pixels below y.
        DrawText(canvas, paint1, String.valueOf(start_time), nameHigth, nameHigthTop + 114);
    }

    private static void DrawRedEmpty(Canvas canvas, Paint paint1, int nameHigth, int nameHigthTop) {
        // A bye keeps its side's name baseline but starts at x+15, where the head would otherwise
        // be.
        DrawText(canvas, paint1, String.valueOf("轮空"), nameHigth + 15, nameHigthTop - 25);
    }

    private static void DrawBlueEmpty(Canvas canvas, Paint paint1, int nameHigth, int nameHigthTop) {
        DrawText(canvas, paint1, String.valueOf("轮空"), nameHigth + 15, nameHigthTop + 46);
    }

    /**
     * 绘制文字  用于显示姓名，比分和时间
     *
     * @param canvas 画板
     * @param paint1 画笔
     * @param text   赋值文字
     * @param left 左边距对于画板
     * @param top  上边距对于画板
     */
    private static void DrawText(Canvas canvas, Paint paint1, String text, int left, int top) {
        // Text wider than 280 pixels in the given paint is passed through
        // StringMatcher.getLengthString with 10 before drawing; left and top become drawText's x
        // and baseline y.
        if (paint1.measureText(text) > 280) {
            canvas.drawText(StringMatcher.getLengthString(text, 10), left, top, paint1);
        } else {
            canvas.drawText(text, left, top, paint1);
        }
    }

    /**
     * 绘制图片
     *
     * @param canvas
     * @param paint1
     * @param win_bit  图片
     * @param isEnable 左边距对于画板
     * @param center   上边距对于画板
     */
    private static void DrawBitmap(Canvas canvas, Paint paint1, Bitmap win_bit, int isEnable, int center) {
        // A null bitmap is skipped here, which covers failed decodes and portraits missing from
        // the map; isEnable is the left x and center the top y.
        if (null != win_bit) {
            canvas.drawBitmap(win_bit, isEnable, center, paint1);
        }
    }

    /**
     * Decodes a raw resource as RGB_565, returning null for a null context or when
     * BitmapFactory.decodeStream cannot decode the stream.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        if (context == null) {
            return null;
        }
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // The stream is closed in finally even when decoding throws, and an IOException from
            // close is ignored so it cannot replace the result.
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * True only when every character passes Character.isDigit, which also accepts non-ASCII
     * digits: "12" gives true, "1a" false, and an empty string true because the loop never runs;
     * null throws NullPointerException.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
