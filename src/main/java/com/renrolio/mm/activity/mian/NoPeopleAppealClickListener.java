/*
 * Click handler for NoPeopleActivity. It notifies other screens through the activity's event bus,
 * then closes the activity with a custom exit animation.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.event.AppealUpdatedEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.staticdata.FinshFlag;

/**
 * Closes this screen after posting the SHENSU finish event and AppealUpdatedEvent(true), in that order.
 */
class NoPeopleAppealClickListener implements View.OnClickListener {
    final NoPeopleActivity activity;

    NoPeopleAppealClickListener(NoPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bus.post(new FinishEvent(FinshFlag.SHENSU));
        activity.bus.post(new AppealUpdatedEvent(true));
        activity.finish();
        // overridePendingTransition has to follow finish() directly to replace the default exit
        // animation with the slide-in and long fade-out pair.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
    }
}
