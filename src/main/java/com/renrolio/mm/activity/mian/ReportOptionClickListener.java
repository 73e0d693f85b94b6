/*
 * On click, submits the clicked view's tag as the new value for this match and team through
 * submitSmileTriple5. The view goes to ReportResultCallback, so the same tag can be posted on the
 * bus once the server accepts it.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

/**
 * 提交报名信息修改
 */
class ReportOptionClickListener implements View.OnClickListener {
    final MatchDetailAct activity;
    final String matchId;
    final String teamId;

    ReportOptionClickListener(MatchDetailAct activity, String matchId, String teamId) {
        this.activity = activity;
        this.matchId = matchId;
        this.teamId = teamId;
    }

    @Override
    public void onClick(View v) {
        activity.api.submitSmileTriple5(matchId, teamId,
                v.getTag().toString(), new ReportResultCallback(this, v));
    }
}
