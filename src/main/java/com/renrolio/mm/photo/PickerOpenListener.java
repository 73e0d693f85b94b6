/*
 * Opens the directory popup below the anchor layout with zero offsets and its animation style,
 * then dims the activity window to alpha 0.3. The dismiss listeners in this package set alpha back
 * to 1.0.
 */
package com.renrolio.mm.photo;

import android.view.View;
import android.view.WindowManager;

import com.renrolio.mm.R;

class PickerOpenListener implements View.OnClickListener {
    final ChoosePictureActivity activity;

    PickerOpenListener(ChoosePictureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.prepareDirPopupWindow();
        activity.dirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        activity.dirPopupWindow.showAsDropDown(activity.anchorLayout, 0, 0);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3F;
        activity.getWindow().setAttributes(params);
    }
}
