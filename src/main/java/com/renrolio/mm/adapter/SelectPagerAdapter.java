/*
 * Shows one page per game while choosing a game, each page being an ImageView taken from views.
 * Page i shows images.get(i) when that resource exists. Pages beyond the end of images keep
 * whatever the view already holds, which for a new ImageView is nothing.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 创建比赛时选择游戏：每个游戏一页，显示该游戏的图（没有图的游戏显示空页）
 */
public class SelectPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> views;
    private List<Integer> images;

    public SelectPagerAdapter(Context context, List<ImageView> views, List<Integer> images) {
        this.context = context;
        this.views = views;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The page count follows views, not images, so the two lists may differ in length.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        if (position < images.size()) {
            view.setImageResource(images.get(position));
        }
        // FIT_CENTER scales the image to fit inside the page while keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches only; the ImageView stays in views for when the page is shown again.
        container.removeView((View) object);
    }
}
