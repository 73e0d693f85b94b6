/*
 * Opens the pick dialog once the hero list arrives. It passes the dialog position, the pick limit
 * parsed from the loaded match detail, and the battle count and the countdown view's current long
 * value, both as text. Clicks are handled by PickSelectClickListener through this object.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.QianDaoDialogUtil;

class PickSelectCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;
    final int position;
    final int battleCount;

    PickSelectCallback(MatchDetailAct activity, int position, int battleCount) {
        this.activity = activity;
        this.position = position;
        this.battleCount = battleCount;
    }

    @Override
    public void onSuccess(Object model){
        onPickHeroesLoaded((GetHeroModel) model);
    }

    public void onPickHeroesLoaded(GetHeroModel heroModel) {
        super.onSuccess(heroModel);
        activity.dialog = QianDaoDialogUtil.showPickSelect(activity, position, heroModel.res, Integer.parseInt(activity.matchDetail.res.pick_num), battleCount + "", activity.countdownView.getLong() + "", new PickSelectClickListener(this));
    }
}
