/*
 * Marks the chat fragment busy while an animation runs. isAnimating and isLocked are both set true
 * when an animator starts and both cleared when it ends, so fragment code can check either flag.
 */
package com.renrolio.mm.fragment;

import android.animation.Animator;

class AnimationFlagListener implements Animator.AnimatorListener {
    final LiaoTianFragment fragment;

    AnimationFlagListener(LiaoTianFragment liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.fragment.isAnimating = true;
        this.fragment.isLocked = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.fragment.isAnimating = false;
        this.fragment.isLocked = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
