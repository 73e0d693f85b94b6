/*
 * Click listener for the apply-success dialog; it holds the submit callback and its click handler
 * does nothing.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class ApplySuccessClickListener implements View.OnClickListener {
    final ApplyNowMatchSubmitCallback callback;

    ApplySuccessClickListener(ApplyNowMatchSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
    }
}
