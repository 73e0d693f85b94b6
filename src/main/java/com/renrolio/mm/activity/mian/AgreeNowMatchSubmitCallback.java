/*
 * Completes an agree-or-refuse submission: after the base handler it asks the activity to reload.
 * When the decision was agree, it shows a success dialog listing the chosen heroes; a refusal only
 * toasts the server message. Server-reported errors are also shown as a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;

import java.util.List;

class AgreeNowMatchSubmitCallback extends EmptyResponseCallback {
    final AgreeNowMatchClickListener clickListener;
    /**
     * Either "agree" or "refuse", as set by AgreeNowMatchClickListener from whether any hero was
     * selected.
     */
    final String agree;
    final List heroes;

    AgreeNowMatchSubmitCallback(AgreeNowMatchClickListener clickListener, String agree, List heroes) {
        this.clickListener = clickListener;
        this.agree = agree;
        this.heroes = heroes;
    }

    @Override
    public void onSuccess(Object model){
        onAgreeSubmitted((SmileModel) model);
    }

    public void onAgreeSubmitted(SmileModel smileModel) {
        super.onSuccess(smileModel);
        // The reload is scheduled before the branch, so match state refreshes whether the user
        // agreed or refused.
        clickListener.callback.owner.activity.scheduleReload();
        if(agree.equals("agree")) {
            clickListener.callback.owner.activity.dialog = QianDaoDialogUtil.showAgreeNowMatchSuccess(clickListener.callback.owner.activity, clickListener.callback.owner.index, heroes, clickListener.callback.owner.subIndex + "", new AgreeSuccessClickListener(this));
        } else {
            ToastUtil.shortToast(clickListener.callback.owner.activity, smileModel.msg);
        }
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(clickListener.callback.owner.activity, jsonModel.msg);
    }
}
