/*
 * Shows one tab per ViewPager page inside a horizontal scroll view, with an indicator line, an
 * underline and dividers drawn on top. setViewPager attaches PageListener and builds tabs from the
 * adapter's titles; notifyDataSetChanged reads the pager, so setViewPager must come first.
 * PageListener feeds scroll progress into currentPosition and currentOffset, which place the
 * indicator and scroll the strip. It sets selectedPosition for the text colours and forwards each
 * callback to the delegate listener. onMeasure chooses between equal-width tabs and natural-width
 * scrolling tabs.
 */
package com.renrolio.mm.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager上方的标签栏：每页一个标题，选中页下面画一条指示线，标签之间画分割线。
 * 标签总宽度不够一屏时平分宽度，超过时可以左右滑动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    /**
     * One paint for all lines; its colour is set before each kind is drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single instance so it can be removed again from a previous pager.
     */
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * Page being scrolled from, paired with the fraction (0 to 1) toward the next page; together
     * they place the indicator.
     */
    private int currentPosition;
    private float currentOffset;
    /**
     * Changes only on page selection and decides which tab gets the selected text colour.
     */
    private int selectedPosition;

    private int indicatorColor = 0xff6a4fb3;
    private int underlineColor = 0xffdddddd;
    private int dividerColor = 0xffdddddd;
    private int textColor = 0xff666666;
    private int selectedTextColor = 0xff6a4fb3;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    /**
     * In pixels, not scaled by density.
     */
    private int dividerWidth = 1;
    private int tabPadding;
    private int textSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row when it is narrower than the view; willNotDraw false
        // makes onDraw run for the lines.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) density;
        dividerPadding = (int) (12 * density);
        tabPadding = (int) (12 * density);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaches from the old pager so it stops moving this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        // Starts with no scroll progress, so the indicator sits on the current page's tab.
        currentOffset = 0;
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** 按pager的adapter重建所有标签 */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A missing adapter yields zero tabs.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title becomes an empty tab.
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
        requestLayout();
        invalidate();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setMaxLines(1);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tab, so a tap selects that tab's page.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, position,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 标签总宽度小于可用宽度时每个标签平分，否则按内容宽度排开、可以滑动
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int total = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measures each tab with no width limit to get its natural width.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.measure(unspecified, unspecified);
            total += tab.getMeasuredWidth();
        }
        // Example: 1080 px available and three 200 px tabs (600 total) gives each 1080 / 3 = 360
        // px; five 300 px tabs (1500) keep natural widths and scroll.
        boolean expand = total <= available;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.getLayoutParams().width = expand ? available / tabsContainer.getChildCount() : LinearLayout.LayoutParams.WRAP_CONTENT;
            // Marks the tab so its new width is applied when the row measures it again in
            // super.onMeasure.
            tab.forceLayout();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        int left = getPaddingLeft();
        // Spans at least the inner width, so the underline covers the whole view even when the
        // tabs are narrower.
        int width = Math.max(tabsContainer.getWidth(), getWidth() - getPaddingLeft() - getPaddingRight());
        // 底线
        paint.setColor(underlineColor);
        canvas.drawRect(left, height - underlineHeight, left + width, height, paint);
        // 指示线：当前标签到下一个标签之间按滑动比例插值
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            float lineLeft = current.getLeft();
            float lineRight = current.getRight();
            View next = tabsContainer.getChildAt(currentPosition + 1);
            if (currentOffset > 0f && next != null) {
                // Linear blend toward the next tab: left 0/right 200 moving to left 200/right 450
                // at offset 0.5 gives 100 to 325.
                lineLeft = currentOffset * next.getLeft() + (1f - currentOffset) * lineLeft;
                lineRight = currentOffset * next.getRight() + (1f - currentOffset) * lineRight;
            }
            paint.setColor(indicatorColor);
            // Tab coordinates are relative to the tab row, which starts after the left padding, so
            // left is added.
            canvas.drawRect(left + lineLeft, height - indicatorHeight, left + lineRight, height, paint);
        }
        // 分割线
        paint.setColor(dividerColor);
        // Draws a divider at the right edge of every tab except the last, inset by dividerPadding
        // at top and bottom.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(left + tab.getRight(), dividerPadding, left + tab.getRight() + dividerWidth,
                    height - dividerPadding, paint);
        }
    }

    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        // Centres the tab plus offset in the view: width 1080, tab left 900 and width 300, offset
        // 0 gives 900 − 390 = 510; negative results scroll to 0.
        int x = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the viewport and positionOffset the fraction
            // scrolled toward the next page.
            currentPosition = position;
            currentOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            if (child != null) {
                // Scrolls by the same fraction of the tab's width, so the strip follows the drag.
                scrollToChild(position, (int) (positionOffset * child.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only text colours change here; the indicator follows the scroll callbacks.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, snaps to the pager's page with no offset so the indicator
                // rests exactly under its tab.
                currentPosition = pager.getCurrentItem();
                currentOffset = 0;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** 标签栏两头（第一个标签左边、最后一个标签右边）留出的距离，单位px */
    public void setPagerPadding(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        // Lets tabs scrolled into the padding still draw there.
        setClipToPadding(false);
    }

    public void setDividerColorResource(int resId) {
        dividerColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    /** 分割线上下的边距，单位px */
    public void setDividerPadding(int px) {
        dividerPadding = px;
        invalidate();
    }

    /** 每个标签文字左右的边距，单位px */
    public void setTabPaddingLeftRight(int px) {
        tabPadding = px;
        // Reapplies padding to existing tabs; the new layout pass re-runs the equal-width
        // decision.
        updateTabStyles();
        requestLayout();
    }

    /** 标签文字大小，单位px */
    public void setTextSize(int px) {
        textSize = px;
        // Text size changes tab widths, so styles are reapplied and layout runs again.
        updateTabStyles();
        requestLayout();
    }
}
