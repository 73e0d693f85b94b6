/*
 * A ListView that by default grows to fit all its rows; setEnable(true) passes the parent's height
 * limit through so the list scrolls itself.
 */
package com.renrolio.mm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView或对话框里的ListView：默认把所有行都展开，不自己滚动；
 * setEnable(true)时按给定的高度显示，可以自己滚动。
 */
public class MyListView extends ListView {
    private boolean scrollEnable;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        this.scrollEnable = enable;
        // requestLayout is needed because the flag changes the height onMeasure asks for.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!scrollEnable) {
            // Shifted right by two to stay clear of the MeasureSpec mode bits.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
