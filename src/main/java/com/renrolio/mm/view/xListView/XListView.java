/*
 * Adds pull-to-refresh and load-more rows to a ListView. A header row holds a hint whose layout
 * height follows downward drags at the top of the list. Releasing past refreshHeight parks the
 * header open, sets refreshing and calls onRefresh; the header stays blocked until the caller
 * calls stopRefresh. A footer row, added last, shows a hint after setPullLoadEnable(true). Tapping
 * it or scrolling to the last row calls onLoadMore once, until stopLoadMore. The view listens to
 * its own scrolling and forwards every event to the listener given through setOnScrollListener.
 */
package com.renrolio.mm.view.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的ListView。
 * 第0行是刷新头（下拉时露出），最后一行是“加载更多”脚（setPullLoadEnable(true)时显示），
 * 所以调用者自己加的头部从第1行开始。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Called from touch and scroll handling; after onRefresh or onLoadMore no further refresh or
     * load starts until the matching stop method runs.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag divisor: a finger move of 90 px changes the header height by 90 / 1.8 = 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener listener;
    private OnScrollListener userScrollListener;

    private final LinearLayout headerView;
    private final TextView headerHint;
    /**
     * 60 dp in pixels (120 px at density 2): the pull needed to start a refresh and the height the
     * header keeps while refreshing.
     */
    private final int refreshHeight;
    private boolean refreshing;
    /**
     * -1 means there is no touch baseline; it is set on down and cleared on release.
     */
    private float lastY = -1;

    private final LinearLayout footerView;
    private final TextView footerHint;
    private boolean pullLoadEnable;
    private boolean loadingMore;
    /**
     * Last scroll state; onScroll loads only when this is not idle, so scroll callbacks that
     * arrive while the list rests don't start a load.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setGravity(Gravity.CENTER);
        headerHint.setTextColor(0xff666666);
        headerHint.setText("下拉刷新");
        // Height 0 keeps the header collapsed; the hint's layout height is the header's visible
        // height.
        headerView.addView(headerHint, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added in the constructor, so this row is always position 0, ahead of any header the
        // caller adds.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setTextColor(0xff666666);
        footerHint.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footerHint.setText("查看更多");
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerView.addView(footerHint, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerView, null, false);

        // Registered on super because the override of setOnScrollListener below only stores the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** 是否显示“加载更多” */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Clearing loadingMore lets a later re-enable start loading again even if stopLoadMore was
        // never called.
        if (!enable) {
            loadingMore = false;
        }
        footerHint.setText("查看更多");
        footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** 刷新结束，收起刷新头 */
    public void stopRefresh() {
        refreshing = false;
        headerHint.setText("下拉刷新");
        // Collapses the header to height 0; until this runs, header drags and loading more are
        // both refused.
        setHeaderHeight(0);
    }

    /** 加载更多结束 */
    public void stopLoadMore() {
        loadingMore = false;
        footerHint.setText("查看更多");
    }

    private void startLoadMore() {
        // Ignores duplicate triggers from the tap and the scroll path, and loads nothing during a
        // refresh.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerHint.getLayoutParams();
        // Negative heights from upward drags are clamped to 0.
        lp.height = Math.max(0, height);
        headerHint.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return headerHint.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move without a recorded down uses its own position as baseline, so its first
                // delta is 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Resizes the header only at the top of the list, outside a refresh, and only when
                // it is already open or the finger moves down.
                if (!refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    headerHint.setText(getHeaderHeight() > refreshHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the first row pinned while the header changes height; returning true
                    // keeps the list itself from scrolling.
                    setSelection(0);
                    return true;
                }
                break;
            // Up, cancel and every other action end the drag: past refreshHeight (e.g. 130 px
            // against 120) the header is parked at 120 and onRefresh runs, otherwise it collapses
            // to 0.
            default:
                lastY = -1;
                if (!refreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > refreshHeight) {
                        refreshing = true;
                        headerHint.setText("正在刷新...");
                        setHeaderHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored; onScrollStateChanged and onScroll pass each event on to it.
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 用户滑到最后一行（脚）时自动加载更多
        if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
