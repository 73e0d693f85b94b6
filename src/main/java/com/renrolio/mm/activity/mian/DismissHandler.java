/*
 * Dismisses the owning MacthActivity's dialog when a message arrives.
 */
package com.renrolio.mm.activity.mian;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final MacthActivity activity;

    DismissHandler(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message does this, whatever its what value or payload.
        activity.dialog.dismiss();
    }
}
