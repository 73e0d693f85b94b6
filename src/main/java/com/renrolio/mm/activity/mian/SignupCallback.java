/*
 * First step of signup. On success it opens the signup dialog with the returned left_time, the
 * quota and the match's game_id, with SignupClickListener continuing the flow; on any error it
 * shows a duplicate-signup or failure dialog and then schedules a reload.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.setMatchQuotaModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.DialogUtil;

/**
 * 报名弹窗
 */
class SignupCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;
    final String matchId;
    final String teamId;
    final int quota;

    SignupCallback(MatchDetailAct activity, String matchId, String teamId, int quota) {
        this.activity = activity;
        this.matchId = matchId;
        this.teamId = teamId;
        this.quota = quota;
    }

    @Override
    public void onSuccess(Object response) {
        handleSignup((setMatchQuotaModel) response);
    }

    public void handleSignup(setMatchQuotaModel result) {
        super.onSuccess(result);
        // left_time must parse as an int, or parseInt throws NumberFormatException; parsing and
        // turning it back into a string drops leading zeros, so "030" becomes "30".
        activity.dialog = DialogUtil.showSingup(activity, new SignupClickListener(this),
                "" + Integer.parseInt(result.res.left_time), quota, activity.matchDetail.res.game_id);
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        // Code 98 opens showDuplicateSignupDialog; any other code shows the message through
        // showSignupFailed. The reload below runs in both cases.
        if (errorResult.code == 98) {
            activity.showDuplicateSignupDialog();
        } else {
            activity.showSignupFailed(errorResult.msg);
        }
        activity.scheduleReload();
    }
}
