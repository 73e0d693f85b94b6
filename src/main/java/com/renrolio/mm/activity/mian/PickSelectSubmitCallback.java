/*
 * Handles the pick submission reply: after the base handler the activity schedules a reload, and a
 * success dialog shows the picked heroes for the same position and battle count. A server-reported
 * error becomes a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.PickModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;

import java.util.List;

class PickSelectSubmitCallback extends EmptyResponseCallback {
    final PickSelectClickListener clickListener;
    /**
     * The heroes captured at click time; the dialog shows these rather than data from the
     * PickModel reply.
     */
    final List heroes;

    PickSelectSubmitCallback(PickSelectClickListener clickListener, List heroes) {
        this.clickListener = clickListener;
        this.heroes = heroes;
    }

    @Override
    public void onSuccess(Object model) {
        onPickSubmitted((PickModel) model);
    }

    public void onPickSubmitted(PickModel pickModel) {
        super.onSuccess(pickModel);
        clickListener.callback.activity.scheduleReload();
        clickListener.callback.activity.dialog = QianDaoDialogUtil.showPickSelectSuccess(clickListener.callback.activity, clickListener.callback.position, heroes, clickListener.callback.battleCount + "", new PickSuccessClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(clickListener.callback.activity, jsonModel.msg);
    }
}
