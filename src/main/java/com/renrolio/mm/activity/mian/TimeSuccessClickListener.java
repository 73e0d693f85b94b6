/*
 * Click handler on the success dialog from BattleTimeSetCallback; its onClick body is empty, so a
 * click runs no code here.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class TimeSuccessClickListener implements View.OnClickListener {
    final BattleTimeSetCallback outer;

    TimeSuccessClickListener(BattleTimeSetCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
    }
}
