/*
 * Wraps a bar view and three containers, and puts one view into the left, middle or right
 * container.
 */
package com.renrolio.mm.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 标题栏: 左、中、右三个位置各放一个 View
 */
public class NavigationBar {

    private final View bar;
    private final ViewGroup left;
    private final ViewGroup middle;
    private final ViewGroup right;

    public NavigationBar(View bar, ViewGroup left, ViewGroup middle, ViewGroup right) {
        this.bar = bar;
        this.left = left;
        this.middle = middle;
        this.right = right;
    }

    public View getView() {
        return bar;
    }

    public void setLeftView(View view) {
        put(left, view);
    }

    public void setMiddleView(View view) {
        put(middle, view);
    }

    public void setRightView(View view) {
        put(right, view);
    }

    private static void put(ViewGroup slot, View view) {
        // Each call replaces whatever the slot held, and null just empties it; the view is taken
        // out of its old parent first because ViewGroup.addView throws when it already has one.
        slot.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            slot.addView(view);
        }
    }
}
