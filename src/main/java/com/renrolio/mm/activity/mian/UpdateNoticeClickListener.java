/*
 * Handles the success dialog's button: it publishes the edited description as a
 * MatchDescChangedEvent, then closes the edit screen with the custom transition.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.event.MatchDescChangedEvent;

class UpdateNoticeClickListener implements View.OnClickListener {
    final UpdateNoticeCallback callback;

    UpdateNoticeClickListener(UpdateNoticeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        // The text is read from noticeEdit and trimmed at click time, so the event carries
        // whatever the field holds when the button is pressed.
        callback.activity.bus.post(new MatchDescChangedEvent(callback.activity.noticeEdit.getText().toString().trim()));
        callback.activity.finish();
        callback.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
    }
}
