/*
 * Tracks the selected tab: when a page is selected, the tab entry at the same index in the loaded
 * match detail becomes selectedTab. Nothing happens before match details arrive, and scroll
 * callbacks are ignored.
 */
package com.renrolio.mm.activity.mian;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MatchDetailAct activity;

    TabPageChangeListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        if (activity.matchDetail != null) {
            activity.selectedTab = activity.matchDetail.res.tab.get(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
