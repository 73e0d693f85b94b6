/*
 * Click handler that asks the activity to register the current user, by uid from AppGlobal, for
 * the match_id held in the activity's loaded matchDetail.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.base.AppGlobal;

class JoinMatchClickListener implements View.OnClickListener {
    final MatchDetailAct activity;

    JoinMatchClickListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestRegister(AppGlobal.getInstance().getUserInfo().uid,
                activity.matchDetail.res.match_id);
    }
}
