/*
 * Handles any message the same way, in order: it dismisses the loading dialog, binds data, builds
 * the directory popup, then refreshes the views.
 */
package com.renrolio.mm.photo;

import android.os.Handler;
import android.os.Message;

class PictureHandler extends Handler {
    final ChoosePictureActivity activity;

    PictureHandler(ChoosePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        activity.bindData();
        activity.initDirPopupWindow();
        activity.refreshViews();
    }
}
