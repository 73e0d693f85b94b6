/*
 * Applies freshly loaded match details to the activity. After the base success handling it stores
 * the model and saves the match id as the current one in shared preferences. It then sets the
 * title background, builds the tabs, sets screenMode and the button state, and only after that
 * requests the battle check. Server-reported errors become a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.MatchdetailOneModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.SetBgUtils;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;

class MatchDetailCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;

    MatchDetailCallback(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model){
        onMatchDetailLoaded((MatchdetailOneModel) model);
    }

    public void onMatchDetailLoaded(MatchdetailOneModel model) {
        super.onSuccess(model);
        activity.matchDetail = model;
        // Reading match_id through activity.matchDetail relies on the assignment just above.
        SharedPreferencesUtils.saveCurrentActiviyString(activity, activity.matchDetail.res.match_id);
        SetBgUtils.setBgZdy(activity, activity.titleBg, activity.matchDetail.res.match_id, activity.matchDetail.res.game_id);
        activity.setupTabs(model);
        activity.screenMode = 2;
        activity.applyButtonTag(model.res.button_tag);
        // The battle check uses the battle_id the button tag was just built from.
        activity.requestBattleCheck(activity.userId);
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
