package com.renrolio.mm.activity.mian;

import android.view.View;

class DetailNoopClickListener3 implements View.OnClickListener {
    final MatchDetailAct activity;

    DetailNoopClickListener3(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
