package com.renrolio.mm.activity.mian;

import android.view.View;

class DetailNoopClickListener2 implements View.OnClickListener {
    final MatchDetailAct activity;

    DetailNoopClickListener2(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
