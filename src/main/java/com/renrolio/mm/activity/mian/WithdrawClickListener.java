/*
 * Click handler that sends submitSmileIndex for the stored match and team, with
 * WithdrawResultCallback handling the reply. When the clicked view's tag is "3", nothing is sent.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class WithdrawClickListener implements View.OnClickListener {
    final MatchDetailAct activity;
    final String matchId;
    final String teamId;

    WithdrawClickListener(MatchDetailAct activity, String matchId, String teamId) {
        this.activity = activity;
        this.matchId = matchId;
        this.teamId = teamId;
    }

    @Override
    public void onClick(View v) {
        if (!v.getTag().toString().equals("3")) {
            activity.api.submitSmileIndex(matchId, teamId,
                    new WithdrawResultCallback(this));
        }
    }
}
