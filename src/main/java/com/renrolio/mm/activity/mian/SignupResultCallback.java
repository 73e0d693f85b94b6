/*
 * Last step of signup. On success it shows the success view, posts events, hides the bottom icon
 * and schedules a reload; on error it picks one of three dialogs by code and then reloads. The
 * activity is reached through SignupConfirmCallback, SignupClickListener and SignupCallback.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.event.ReloadBracketEvent;
import com.renrolio.mm.event.SignupFeePaidEvent;
import com.renrolio.mm.net.EmptyResponseCallback;

import de.greenrobot.event.EventBus;

class SignupResultCallback extends EmptyResponseCallback {
    final SignupConfirmCallback outer;

    SignupResultCallback(SignupConfirmCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object response) {
        handleSignupResult((SmileModel) response);
    }

    public void handleSignupResult(SmileModel result) {
        super.onSuccess(result);
        outer.outer.outer.activity.showSignupSuccess();
        // signup_fee must parse as an int. Only a positive fee posts SignupFeePaidEvent on the default
        // EventBus. ReloadBracketEvent always goes on the activity's own bus.
        if (Integer.parseInt(outer.outer.outer.activity.matchDetail.res.signup_fee) > 0) {
            EventBus.getDefault().post(new SignupFeePaidEvent(true));
        }
        outer.outer.outer.activity.bus.post(new ReloadBracketEvent(true));
        // The bottom icon is hidden before the reload is scheduled, the same order as in
        // BattleTimeSetCallback.
        outer.outer.outer.activity.bottomIcon.setVisibility(View.GONE);
        outer.outer.outer.activity.scheduleReload();
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        // Codes 98 and 97 each get their own dialog, and any other code falls to showSignupFailed.
        // Unlike ReportResultCallback, code 97 here goes to showSignupFailedAlt.
        if (errorResult.code == 98) {
            outer.outer.outer.activity.showDuplicateSignupDialog();
        } else if (errorResult.code == 97) {
            outer.outer.outer.activity.showSignupFailedAlt(errorResult.msg);
        } else {
            outer.outer.outer.activity.showSignupFailed(errorResult.msg);
        }
        outer.outer.outer.activity.scheduleReload();
    }
}
