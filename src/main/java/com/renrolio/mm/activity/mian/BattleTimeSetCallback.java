/*
 * Handles the reply to submitting a chosen battle time. On success it hides the activity's bottom
 * icon, schedules a reload and opens a success dialog showing the submitted time; on error it
 * toasts the server message. The activity and type are reached through four outer links:
 * TimeItemClickListener, SelectTimeCallback, MaxTimeCallback and MatchButtonClickListener.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

/**
 * 时间设置的提交结果
 */
class BattleTimeSetCallback extends EmptyResponseCallback {
    final TimeItemClickListener outer;
    /**
     * cha is the time from DateSwitchUtil.initDate that TimeItemClickListener checked against the
     * current time in seconds; here it is only shown as a string in the success dialog.
     */
    final long cha;

    BattleTimeSetCallback(TimeItemClickListener outer, long cha) {
        this.outer = outer;
        this.cha = cha;
    }

    @Override
    public void onSuccess(Object response) {
        handleBattleTimeSet((SmileModel) response);
    }

    public void handleBattleTimeSet(SmileModel result) {
        super.onSuccess(result);
        outer.outer.outer.outer.activity.bottomIcon.setVisibility(View.GONE);
        outer.outer.outer.outer.activity.scheduleReload();
        // The new dialog replaces the reference in activity.dialog, so code that later dismisses
        // activity.dialog acts on this one.
        outer.outer.outer.outer.activity.dialog = DialogUtil
                .showTimeSuccess(outer.outer.outer.outer.activity, outer.outer.outer.outer.type, "" + cha, new TimeSuccessClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        ToastUtil.shortToast(outer.outer.outer.outer.activity, errorResult.msg);
    }
}
