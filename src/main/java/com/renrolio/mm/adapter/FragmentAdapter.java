/*
 * Serves a ViewPager from two parallel lists: page i shows fragments.get(i) and uses titles.get(i)
 * as its tab title. The page count comes from the fragment list, so titles needs at least as many
 * entries as fragments. As a FragmentStatePagerAdapter, it saves the state of pages that leave the
 * kept window and releases their fragments.
 */
package com.renrolio.mm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment页面适配器，标题给PagerSlidingTabStrip显示。
 * 页面重新设置适配器时（比如刷新后标签变了）用新的Fragment，不沿用旧页面的Fragment
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
