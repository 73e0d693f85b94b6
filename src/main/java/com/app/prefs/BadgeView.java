/*
 * A TextView badge that keeps the view it marks and moves itself only through translation offsets;
 * it adds no drawing or layout of its own.
 */
package com.app.prefs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 提醒数量控件: 显示在目标 View 旁的一个小 TextView
 */
public class BadgeView extends TextView {

    private final View target;
    private int position;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
    }

    public void setBadgePosition(int position) {
        this.position = position;
    }

    /**
     * Offsets are pixels added to the laid-out position, not absolute coordinates.
     */
    public void setBadgeOffset(int x, int y) {
        setTranslationX(x);
        setTranslationY(y);
    }
}
