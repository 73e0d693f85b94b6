/*
 * Fills MatchBaseSetFragment with the match details and links its recommend switch to status
 * updates.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.GetMatchByMatchIdModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class MatchDetailCallback extends EmptyResponseCallback {
    final MatchBaseSetFragment fragment;

    MatchDetailCallback(MatchBaseSetFragment matchBaseSetFragment) {
        this.fragment = matchBaseSetFragment;
    }

    @Override public void onSuccess(Object model) {
        this.handleDetail((GetMatchByMatchIdModel) model);
    }

    public void handleDetail(GetMatchByMatchIdModel model){
        super.onSuccess(model);
        fragment.match = model;
        // is_recomm must be an integer string, or parseInt throws; only "1" shows the switch as
        // on.
        fragment.status = Integer.parseInt(model.res.is_recomm);
        if(model.res.is_recomm.equals("1")){
            fragment.switchView.setOn(true);
        }else{
            fragment.switchView.setOn(false);
        }
        fragment.nameText.setText(model.res.name_cn);
        // The listener is attached only after the switch shows the server value. Each later toggle
        // sends status 1 or 2 through SwitchStateListener.
        fragment.switchView.setOnSwitchStateChangeListener(new SwitchStateListener(this));
    }

    @Override public void onInsideError(JsonModel model) {
        super.onInsideError(model);
    }
}
