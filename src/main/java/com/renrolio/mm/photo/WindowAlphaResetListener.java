/*
 * On popup dismissal, sets the activity window's alpha back to 1.0, the same reset
 * PopupDismissListener performs, clearing the dim applied while the popup was open.
 */
package com.renrolio.mm.photo;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final ChoosePictureActivity activity;

    WindowAlphaResetListener(ChoosePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
