/*
 * Serves a ViewPager from one fragment list with no page titles: page i is fragments.get(i). As a
 * FragmentPagerAdapter, it keeps each fragment it has created in the FragmentManager and detaches
 * pages rather than destroying them.
 */
package com.renrolio.mm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 没有标题的Fragment页面适配器（创建比赛、登录注册的分步页面）
 */
public class FragmentCreateAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentCreateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
