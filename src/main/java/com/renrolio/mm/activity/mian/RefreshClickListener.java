/*
 * Click handler whose only action is to call the activity's showUpdateNameDialog; no request or
 * reload starts here.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MatchDetailAct activity;

    RefreshClickListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUpdateNameDialog();
    }
}
