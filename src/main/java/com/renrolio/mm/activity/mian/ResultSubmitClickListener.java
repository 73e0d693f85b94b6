package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.event.AppealUpdatedEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.staticdata.FinshFlag;

class ResultSubmitClickListener implements View.OnClickListener {
    final ResultSubmitCallback callback;

    ResultSubmitClickListener(ResultSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Same sequence as NoPeopleAppealClickListener: the SHENSU finish event and AppealUpdatedEvent(true) are
        // posted, then the screen closes with the custom transition.
        callback.activity.bus.post(new FinishEvent(FinshFlag.SHENSU));
        callback.activity.bus.post(new AppealUpdatedEvent(true));
        callback.activity.finish();
        callback.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
    }
}
