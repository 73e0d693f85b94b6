/*
 * Stores the ban/pick data returned for a battle in the activity's battleBanPickModel field after
 * the base success handling, so other activity code can read it. A server-reported error is shown
 * as a toast instead and leaves the field unchanged.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetBattleBanPickModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class BattleBanPickCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;

    BattleBanPickCallback(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model){
        onBanPickLoaded((GetBattleBanPickModel) model);
    }

    public void onBanPickLoaded(GetBattleBanPickModel getBattleBanPickModel) {
        super.onSuccess(getBattleBanPickModel);
        activity.battleBanPickModel = getBattleBanPickModel;
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
