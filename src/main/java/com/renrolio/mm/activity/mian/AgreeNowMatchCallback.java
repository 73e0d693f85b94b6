/*
 * Opens the agree-to-match dialog once the hero list reply arrives, wiring an
 * AgreeNowMatchClickListener that reaches the owning activity back through this object; a
 * server-reported error becomes a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.Model.NowMathcModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;

class AgreeNowMatchCallback extends EmptyResponseCallback {
    final HeroLoadCallback owner;
    final GetHeroModel heroModel;

    AgreeNowMatchCallback(HeroLoadCallback owner, GetHeroModel heroModel) {
        this.owner = owner;
        this.heroModel = heroModel;
    }

    @Override
    public void onSuccess(Object model){
        onNowMatchLoaded((NowMathcModel) model);
    }

    public void onNowMatchLoaded(NowMathcModel nowMathcModel) {
        super.onSuccess(nowMathcModel);
        // pick_num from the loaded match detail is parsed to an int and left_time comes from this
        // reply, so the match detail must be loaded before this runs.
        owner.activity.dialog = QianDaoDialogUtil.showAgreeNowMatch(owner.activity, owner.index, heroModel.res, Integer.parseInt(owner.activity.matchDetail.res.pick_num), owner.subIndex + "", nowMathcModel.res.left_time, new AgreeNowMatchClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(owner.activity, jsonModel.msg);
    }
}
