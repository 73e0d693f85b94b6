/*
 * Click listener for the agree-success dialog that keeps its submit callback and takes no action
 * when clicked.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class AgreeSuccessClickListener implements View.OnClickListener {
    final AgreeNowMatchSubmitCallback callback;

    AgreeSuccessClickListener(AgreeNowMatchSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
    }
}
