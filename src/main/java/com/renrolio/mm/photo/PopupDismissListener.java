/*
 * Restores the activity window's alpha to 1.0 when a popup is dismissed, undoing the 0.3 dim that
 * PickerOpenListener applies on open.
 */
package com.renrolio.mm.photo;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ChoosePictureActivity activity;

    PopupDismissListener(ChoosePictureActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        WindowManager.LayoutParams window = activity.getWindow().getAttributes();
        window.alpha = 1.0F;
        activity.getWindow().setAttributes(window);
    }
}
