/*
 * Records the anchor layout's height once: on the first global layout, when the view has been
 * measured, it unregisters itself and stores the height in anchorHeight.
 */
package com.renrolio.mm.photo;

import android.view.ViewTreeObserver;

class AnchorHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChoosePictureActivity activity;

    AnchorHeightListener(ChoosePictureActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        activity.anchorLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.anchorHeight = activity.anchorLayout.getHeight();
    }
}
