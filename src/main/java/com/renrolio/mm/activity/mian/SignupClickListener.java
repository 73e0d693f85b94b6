/*
 * Signup dialog click handler: takes the clicked view's tag as location and sends
 * requestSetMatchQuota for the stored match and team, carrying location to SignupConfirmCallback
 * for the final submit.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
    final SignupCallback outer;

    SignupClickListener(SignupCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        String location = v.getTag().toString();
        outer.activity.api.requestSetMatchQuota(outer.matchId, outer.teamId,
                new SignupConfirmCallback(this, location));
    }
}
