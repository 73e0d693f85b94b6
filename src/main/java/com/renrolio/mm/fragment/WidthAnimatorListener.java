/*
 * Sets the width of the chat fragment's myLayout on each ValueAnimator frame.
 */
package com.renrolio.mm.fragment;

import android.animation.ValueAnimator;

class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final LiaoTianFragment fragment;

    WidthAnimatorListener(LiaoTianFragment liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, for example one built with ofInt; a float
        // animator makes this cast throw.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.fragment.myLayout.getLayoutParams().width = intValue;
        // Changing the params width alone does not lay the view out again; requestLayout makes
        // each frame's width take effect.
        this.fragment.myLayout.requestLayout();
    }
}
