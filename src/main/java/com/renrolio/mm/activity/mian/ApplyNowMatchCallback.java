/*
 * Receives the hero list for an apply-to-match request and opens the apply dialog with it. It
 * passes the dialog position, the pick limit parsed from the loaded match detail and the battle
 * count as text. Clicks in that dialog go to ApplyNowMatchClickListener, which reads this object's
 * fields.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;

class ApplyNowMatchCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;
    final int position;
    final int battleCount;

    ApplyNowMatchCallback(MatchDetailAct activity, int position, int battleCount) {
        this.activity = activity;
        this.position = position;
        this.battleCount = battleCount;
    }

    @Override
    public void onSuccess(Object model){
        onApplyHeroesLoaded((GetHeroModel) model);
    }

    public void onApplyHeroesLoaded(GetHeroModel heroModel) {
        super.onSuccess(heroModel);
        activity.dialog = QianDaoDialogUtil.showApplyNowMatch(activity, position, heroModel.res, Integer.parseInt(activity.matchDetail.res.pick_num), battleCount + "", new ApplyNowMatchClickListener(this));
    }
}
