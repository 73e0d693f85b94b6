/*
 * Handles the reply carrying the op_pick_hero list and opens the ban dialog through
 * QianDaoDialogUtil.showBan, storing it in the activity's dialog field. The dialog's clicks go to
 * a BanPickClickListener that holds this callback, and through it the activity, for the follow-up
 * ban request.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.getOpPickModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;

/**
 * 禁用选择弹窗
 */
class BanPickCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;
    final int pickIndex;

    BanPickCallback(MatchDetailAct activity, int pickIndex) {
        this.activity = activity;
        this.pickIndex = pickIndex;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a getOpPickModel, or the cast throws ClassCastException before any
        // handling runs.
        handleBanPick((getOpPickModel) response);
    }

    public void handleBanPick(getOpPickModel result) {
        super.onSuccess(result);
        // Every entry's isselcect is set to true before the list reaches the dialog; an empty list
        // skips the loop and the dialog opens with no heroes.
        for (int i = 0; i < result.res.op_pick_hero.size(); i++) {
            result.res.op_pick_hero.get(i).isselcect = true;
        }
        // The countdown is read once and passed as a string, so the dialog gets the value at this
        // moment.
        activity.dialog = QianDaoDialogUtil.showBan(activity,
                activity.dialogWidth, result.res.op_pick_hero, pickIndex,
                activity.matchDetail.res.pick_num,
                "" + activity.countdownView.getLong(),
                new BanPickClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
    }
}
