/*
 * Handles a pick in the time-selection dialog. It converts the view's tag with
 * DateSwitchUtil.initDate, then either rejects a past time with a toast or submits the time for
 * the current battle through submitSmileTriple6.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ToastUtil;

class TimeItemClickListener implements View.OnClickListener {
    final SelectTimeCallback outer;

    TimeItemClickListener(SelectTimeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        long cha = DateSwitchUtil.initDate(v.getTag().toString());
        // The current time is cut to whole seconds before comparing: at 1000500 ms, now is 1000,
        // so cha 999 is rejected and cha 1000 is submitted.
        if (cha < (System.currentTimeMillis()) / 1000) {
            ToastUtil.shortToast(outer.outer.outer.activity, "请选择大于当前的时间");
        } else {
            outer.outer.outer.activity.api.submitSmileTriple6(
                    AppGlobal.getInstance().getUserInfo().uid,
                    outer.outer.outer.activity.matchDetail.res.button_tag.battle_id, "" + cha,
                    new BattleTimeSetCallback(this, cha));
        }
    }
}
