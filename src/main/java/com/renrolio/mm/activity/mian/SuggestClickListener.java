/*
 * Dialog button handler that closes SuggestAct with no custom transition and no event.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class SuggestClickListener implements View.OnClickListener {
    final SuggestCallback callback;

    SuggestClickListener(SuggestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
}
