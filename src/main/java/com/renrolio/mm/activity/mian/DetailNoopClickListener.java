/*
 * Click listener tied to the match detail activity whose onClick body is empty, so a click on its
 * view runs no code here.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class DetailNoopClickListener implements View.OnClickListener {
    final MatchDetailAct activity;

    DetailNoopClickListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
