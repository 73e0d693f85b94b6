/*
 * A FrameLayout that adds no behaviour; both constructors only pass their arguments on to
 * FrameLayout.
 */
package com.renrolio.mm.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 聊天页最外层的布局
 */
public class ResizeLayout extends FrameLayout {

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
