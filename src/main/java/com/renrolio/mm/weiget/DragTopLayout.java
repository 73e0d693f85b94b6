/*
 * Lays out two children: the first as a panel pinned at the top, the second as content whose top
 * sits at offset. The offset runs from 0 (panel covered) to the panel height (panel shown), or
 * half again with overDrag. Vertical drags past the touch slop are intercepted. Each move then
 * shifts the content by the finger delta through moveTo, which clamps the value and reports the
 * shown fraction to the listener. On release, settle animates the offset to the nearer end, and
 * onLayout restores the open position unless a drag or animation is under way.
 */
package com.renrolio.mm.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 顶部可拖出/收起的布局：第一个子View是顶部面板，第二个子View是内容。
 * 内容压在面板下面，竖直拖动内容可以露出（比例1）或盖住（比例0）面板，松手后停到较近的一端。
 * setTouchMode(false)时不拦截拖动，内容自己滑动。
 */
public class DragTopLayout extends ViewGroup {

    /** 拖动监听，ratio为面板露出的比例：0收起，1完全展开 */
    public static class SimplePanelListener {
        /**
         * Receives offset divided by panel height, capped at 1 even while over-dragged.
         */
        public void onSliding(float ratio) {
        }
    }

    private SimplePanelListener panelListener;
    private boolean touchMode = true;
    private boolean overDrag = true;
    /**
     * Target of the last settle; onLayout snaps the content to the panel height only while this is
     * true.
     */
    private boolean open = true;
    private boolean firstLayout = true;
    private int topHeight;
    /**
     * Content top in pixels, kept in step with the content view's actual position.
     */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Minimum finger movement in pixels before a drag is taken from the children.
     */
    private final int touchSlop;
    private ValueAnimator animator;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragTopLayout listener(SimplePanelListener listener) {
        this.panelListener = listener;
        return this;
    }

    /** 是否允许拖过面板的高度 */
    public DragTopLayout setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
        return this;
    }

    /** 是否由本布局处理竖直拖动 */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    /** 刷新状态。本布局没有下拉刷新的头部，刷新状态不影响拖动 */
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both spec sizes as its own size, whatever the spec mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (getChildCount() > 0) {
            // The panel gets full width and at most the layout's height; the content is forced to
            // the full layout size, so when shifted down its bottom extends past the layout.
            measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) {
            return;
        }
        View top = getChildAt(0);
        topHeight = top.getMeasuredHeight();
        // Re-snaps to the open position on first layout and on later layouts while open and idle,
        // so a change in panel height keeps the panel fully shown; during a drag or animation the
        // current offset is kept.
        if (firstLayout || (open && !dragging && (animator == null || !animator.isRunning()))) {
            offset = topHeight;
            firstLayout = false;
        }
        top.layout(0, 0, r - l, topHeight);
        View content = getChildAt(1);
        content.layout(0, offset, r - l, offset + content.getMeasuredHeight());
    }

    private void moveTo(int newOffset) {
        // Example: a 200 px panel gives a limit of 300 with overDrag and 200 without; negative
        // offsets become 0.
        int max = overDrag ? topHeight + topHeight / 2 : topHeight;
        newOffset = Math.max(0, Math.min(max, newOffset));
        // Moves the content by the difference without a new layout pass.
        getChildAt(1).offsetTopAndBottom(newOffset - offset);
        offset = newOffset;
        if (panelListener != null && topHeight > 0) {
            // Example: offset 150 of 200 reports 0.75; 260 reports 1.
            panelListener.onSliding(Math.min(1F, offset / (float) topHeight));
        }
    }

    private boolean canDrag() {
        // Needs touch mode, both children and a measured panel height, so nothing moves before the
        // first layout.
        return touchMode && getChildCount() > 1 && topHeight > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Takes the gesture only past the slop and only toward a reachable end: down while
                // not fully open, up while not closed.
                if (Math.abs(dy) > touchSlop && ((dy > 0 && offset < topHeight) || (dy < 0 && offset > 0))) {
                    dragging = true;
                    // Resets lastY to this point so the first drag step counts from here and the
                    // content doesn't jump by the slop distance.
                    lastY = ev.getY();
                    if (animator != null) {
                        animator.cancel();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // Claims the gesture on down so later moves reach this method when no child took
                // them.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveTo(offset + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Opens when past half the panel: with 200 px, offset 101 opens and 100 closes; an
                // over-dragged offset animates back to 200.
                settle(offset > topHeight / 2);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 松手后滑到展开或收起 */
    private void settle(boolean toOpen) {
        // Set before animating, so after the animation ends onLayout knows which end to hold.
        open = toOpen;
        if (animator != null) {
            animator.cancel();
        }
        // Animates over 200 ms from the current offset; each frame goes through moveTo, so
        // clamping and the listener apply.
        animator = ValueAnimator.ofInt(offset, toOpen ? topHeight : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
