package com.renrolio.mm.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * Description: 固定滑动时长的 Scroller. Set as a ViewPager's scroller (by reflection on its
 * mScroller field), it makes every page change, whether from setCurrentItem or from a fling,
 * take the same time.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * 滑动时长 (ms)
     */
    private static final int DURATION = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
