/*
 * Watches list scrolling for ListViewFragment and drives its handler through shared fields. The
 * first scroll state of a gesture checks how long it has been since the last one. A quiet period
 * over 1000 ms sends message 1 at once and sets pageHeight to 2, which makes the idle state send
 * message 2 two seconds later. Every scroll callback also posts the list's attach state on
 * EventBus.
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.widget.AbsListView;

import com.renrolio.mm.utils.AttachUtil;

import de.greenrobot.event.EventBus;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ListViewFragment fragment;
    ListScrollListener(ListViewFragment listViewFragment) {
        this.fragment = listViewFragment;
    }

    @Override
    @TargetApi(11)
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                // Touch scroll and fling both arrive in one gesture; isShown stays true between
                // them, so only the first of them does the timing check.
                if(!fragment.isShown) {
                    // Example: a scroll starting 1500 ms after the previous one sends message 1
                    // and sets pageHeight 2; one starting after 600 ms sets pageHeight 1, so idle
                    // sends nothing.
                    if (System.currentTimeMillis() - fragment.createdAt > 1000) {
                        fragment.handler.sendEmptyMessageDelayed(1, 0);
                        fragment.pageHeight = 2;
                        fragment.pageWidth = 1;
                    } else {
                        fragment.pageHeight = 1;
                    }
                }
                // createdAt records the latest scroll start, not creation time, so it is refreshed
                // on every scroll state.
                fragment.createdAt = System.currentTimeMillis();
                fragment.isShown = true;
                break;

            case SCROLL_STATE_IDLE:
                if (fragment.pageHeight == 2) {
                    fragment.handler.sendEmptyMessageDelayed(2, 2000);
                }
                fragment.isShown = false;
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
    }
}
