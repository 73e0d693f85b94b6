/*
 * Handler that toggles the soft keyboard through InputMethodManager on every message it receives,
 * whatever the message contains.
 */
package com.renrolio.mm.activity.mian;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class SearchHandler extends Handler {
    final MacthActivity activity;

    SearchHandler(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS makes the hide side of the toggle leave a keyboard that was shown with
        // SHOW_FORCED.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
