/*
 * Dismisses its popup on a touch outside it and consumes that event; any other touch returns false
 * so the popup handles it normally.
 */
package com.renrolio.mm.photo;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismisser implements View.OnTouchListener {
    final BasePopupWindow popup;

    PopupTouchDismisser(BasePopupWindow popup) {
        this.popup = popup;
    }

    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            result = true;
        }
        return result;
    }
}
