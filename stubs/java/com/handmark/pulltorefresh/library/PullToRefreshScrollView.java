// Stand-in for the PullToRefresh library's PullToRefreshScrollView: PullToRefreshBase around a
// ScrollView. Usable from XML; the views declared inside it go into the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    /** Scrolls the ScrollView to the given y offset (the duration is not used). */
    public final void smoothScrollTo(int scrollValue, long duration) {
        getRefreshableView().smoothScrollTo(0, scrollValue);
    }
}
