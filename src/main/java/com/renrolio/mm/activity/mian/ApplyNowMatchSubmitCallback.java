/*
 * Handles the reply to an apply submission: on success the base handler runs, the activity
 * schedules a reload, and a success dialog shows the submitted heroes for the same position and
 * battle count. Errors reported by the server become a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;

import java.util.List;

class ApplyNowMatchSubmitCallback extends EmptyResponseCallback {
    final ApplyNowMatchClickListener clickListener;
    /**
     * The list captured at click time, shown again in the success dialog rather than read from the
     * server reply.
     */
    final List heroes;

    ApplyNowMatchSubmitCallback(ApplyNowMatchClickListener clickListener, List heroes) {
        this.clickListener = clickListener;
        this.heroes = heroes;
    }

    @Override
    public void onSuccess(Object model) {
        onApplySubmitted((SmileModel) model);
    }

    public void onApplySubmitted(SmileModel smileModel) {
        super.onSuccess(smileModel);
        clickListener.callback.activity.scheduleReload();
        clickListener.callback.activity.dialog = QianDaoDialogUtil.showApplyNowMatchSuccess(clickListener.callback.activity, clickListener.callback.position, heroes, clickListener.callback.battleCount + "",new ApplySuccessClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(clickListener.callback.activity, jsonModel.msg);
    }
}
