/*
 * When the appeal control is clicked, posts a FinishEvent flagged SHENSU and an AppealUpdatedEvent
 * carrying true on the activity's bus. It then closes the activity with the slide-in and long
 * fade-out transition.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.event.AppealUpdatedEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.staticdata.FinshFlag;

class NoHitAppealClickListener implements View.OnClickListener {
    final NoHitActivity activity;

    NoHitAppealClickListener(NoHitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bus.post(new FinishEvent(FinshFlag.SHENSU));
        activity.bus.post(new AppealUpdatedEvent(true));
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);;
    }
}
