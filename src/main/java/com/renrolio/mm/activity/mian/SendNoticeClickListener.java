/*
 * Dialog button handler that closes ReleaseNoticeAct with the slide-in and long fade-out
 * transition and posts no event.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.R;

class SendNoticeClickListener implements View.OnClickListener {
    final SendNoticeCallback callback;

    SendNoticeClickListener(SendNoticeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        callback.activity.finish();
        callback.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
    }
}
