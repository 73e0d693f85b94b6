/*
 * Second step of signup: once requestSetMatchQuota succeeds, submits the signup with the match id,
 * team id and the location picked in the dialog through submitSmileTriple4, with
 * SignupResultCallback handling the reply.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.setMatchQuotaModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class SignupConfirmCallback extends EmptyResponseCallback {
    final SignupClickListener outer;
    final String location;

    SignupConfirmCallback(SignupClickListener outer, String location) {
        this.outer = outer;
        this.location = location;
    }

    @Override
    public void onSuccess(Object response) {
        handleSignupConfirm((setMatchQuotaModel) response);
    }

    public void handleSignupConfirm(setMatchQuotaModel result) {
        super.onSuccess(result);
        // The response body is not read; only success matters for starting the submit.
        outer.outer.activity.api.submitSmileTriple4(outer.outer.matchId, outer.outer.teamId,
                location, new SignupResultCallback(this));
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        // Error handling matches SignupCallback: code 98 shows the duplicate dialog, other codes
        // show the failure dialog, and a reload always follows.
        if (errorResult.code == 98) {
            outer.outer.activity.showDuplicateSignupDialog();
        } else {
            outer.outer.activity.showSignupFailed(errorResult.msg);
        }
        outer.outer.activity.scheduleReload();
    }
}
