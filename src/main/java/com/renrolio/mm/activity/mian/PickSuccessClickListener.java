/*
 * Click listener for the pick-success dialog; it keeps the submit callback and ignores clicks.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class PickSuccessClickListener implements View.OnClickListener {
    final PickSelectSubmitCallback callback;

    PickSuccessClickListener(PickSelectSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
    }
}
