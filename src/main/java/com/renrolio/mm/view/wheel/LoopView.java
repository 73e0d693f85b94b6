/*
 * Draws the visible rows of a wheel around its center row, moves them through totalScrollY as the
 * finger drags, and on release either starts a repeating timer task or snaps to the nearest row.
 * The centered item comes from positon plus totalScrollY divided by the row height, passed through
 * indexOf, which wraps in loop mode and clamps otherwise. startTimer keeps the running timer so
 * cancelTimer can stop it on a new touch, a new list or detach.
 */
package com.renrolio.mm.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮选择器：竖直排列的文字，中间一行为选中项。拖动、快速滑动（LoopTimerTask）、
 * 点击上下行滚到该行（MyTimerTask），停下后对齐到最近一行并通知LoopListener。
 * totalScrollY 是相对于初始行 positon 滚过的像素，向上滚为正。
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;

    final Handler handler;
    int totalScrollY;
    boolean isLoop = true;
    float lineSpacingMultiplier = 2.0F;
    int maxTextHeight;
    int positon;
    List arrayList = new ArrayList<String>();

    private LoopListener listener;
    private Timer timer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float textSize;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private int touchSlop;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        touchSlop = (int) (8 * getResources().getDisplayMetrics().density);
        linePaint.setColor(0xffcccccc);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** 当前对准中间一行的下标 */
    static int getCurrentItem(LoopView loopView) {
        // With 40 px rows and totalScrollY 90, 90 / 40 = 2.25 rounds to 2, so the centered item is
        // positon + 2 after wrapping or clamping.
        return loopView.indexOf(loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight()));
    }

    /** 惯性滚动或点击滚动结束：对齐到最近的一行，再发出选中消息 */
    static void onScrollStopped(LoopView loopView) {
        float itemHeight = loopView.itemHeight();
        // Snaps to the nearest whole row: 90 becomes 80 with 40 px rows.
        loopView.totalScrollY = (int) (Math.round(loopView.totalScrollY / itemHeight) * itemHeight);
        loopView.invalidate();
        loopView.handler.sendEmptyMessage(3000);
    }

    final void onItemSelected() {
        // Nothing is reported for an empty list.
        if (listener != null && arrayList.size() > 0) {
            listener.onItemSelect(this, getCurrentItem(this));
        }
    }

    public void setNotLoop() {
        isLoop = false;
    }

    /** 文字大小，单位px */
    public void setTextSize(float size) {
        textSize = size;
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The row height is a multiple of this text height, so the measured height changes too and
        // requestLayout is needed.
        maxTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
        requestLayout();
        invalidate();
    }

    public void setArrayList(List<String> list) {
        cancelTimer();
        arrayList = list;
        // A new list starts at its first row with no scroll.
        positon = 0;
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    private int indexOf(int item) {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        if (isLoop) {
            // Adding size before the second modulo keeps negatives in range: item -1 in a list of
            // 5 gives 4.
            return ((item % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, item));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer(java.util.TimerTask task, Timer t) {
        timer = t;
        // The task runs at once and then every 10 ms on the timer's own thread.
        timer.schedule(task, 0, 10);
    }

    private void clampScroll() {
        if (!isLoop) {
            float itemHeight = itemHeight();
            // Without loop the scroll stops when the first or last item is centered: with positon
            // 2, five items and 40 px rows it stays between -80 and 80.
            int min = (int) (-positon * itemHeight);
            int max = (int) ((arrayList.size() - 1 - positon) * itemHeight);
            totalScrollY = Math.max(min, Math.min(max, totalScrollY));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for seven rows unless the parent sets a smaller limit.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2F;
        float x = getWidth() / 2F;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // base counts whole rows scrolled and frac the leftover pixels, kept in [0, row height) by
        // floor: totalScrollY -10 with 40 px rows gives base -1 and frac 30.
        int base = (int) Math.floor(totalScrollY / itemHeight);
        float frac = totalScrollY - base * itemHeight;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        // Four rows are drawn on each side of the center, one more than fits, so rows partly
        // scrolled in at the edges still show.
        int rows = VISIBLE_ITEMS / 2 + 1;
        for (int r = -rows; r <= rows; r++) {
            int item = positon + base + r;
            if (!isLoop && (item < 0 || item >= size)) {
                continue;
            }
            float y = centerY + r * itemHeight - frac;
            float distance = Math.abs(y - centerY);
            // The row within half a row of the center is drawn dark and full size; the others
            // lighter and at 85 percent size.
            boolean selected = distance < itemHeight / 2;
            paint.setColor(selected ? 0xff333333 : 0xffaaaaaa);
            paint.setTextSize(selected ? textSize : textSize * 0.85F);
            canvas.drawText(String.valueOf(arrayList.get(indexOf(item))), x, y + baseline, paint);
        }
        // Puts the paint back to textSize after the per-row sizes.
        paint.setTextSize(textSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                lastY = event.getRawY();
                downY = lastY;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes totalScrollY grow, so the list scrolls up.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                clampScroll();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; the tracker is recycled here and obtained
                // again on the next touch.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A release less than touchSlop (8 dp) from the down point is a tap; rows above
                // the center give a negative row, rows below a positive one.
                if (Math.abs(event.getRawY() - downY) < touchSlop) {
                    // 点击：滚到被点的那一行
                    int row = Math.round((event.getY() - getHeight() / 2F) / itemHeight());
                    int target = getCurrentItem(this) + row;
                    if (!isLoop) {
                        target = Math.max(0, Math.min(arrayList.size() - 1, target));
                    }
                    if (target == getCurrentItem(this)) {
                        onScrollStopped(this);
                    } else {
                        // Snaps to a whole row before the timer task starts.
                        totalScrollY = (int) (Math.round(totalScrollY / itemHeight()) * itemHeight());
                        Timer t = new Timer();
                        startTimer(new MyTimerTask(this, target, t), t);
                    }
                } else if (Math.abs(velocityY) > 200) {
                    Timer t = new Timer();
                    startTimer(new LoopTimerTask(this, velocityY, t), t);
                } else {
                    onScrollStopped(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the running timer so its task does not go on after the view leaves the window.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
