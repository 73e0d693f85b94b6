/*
 * Builds the time-selection dialog from a GetSelectModel list. It marks the entry whose formatted
 * time matches the server's cur_time, fills a new SelectTimeAdapter, and opens the dialog with a
 * TimeItemClickListener for the user's pick. Errors are shown as a toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.adapter.SelectTimeAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

/**
 * 选择时间弹窗
 */
class SelectTimeCallback extends EmptyResponseCallback {
    final MaxTimeCallback outer;

    SelectTimeCallback(MaxTimeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object response) {
        handleSelectTime((GetSelectModel) response);
    }

    public void handleSelectTime(GetSelectModel result) {
        super.onSuccess(result);
        SelectTimeAdapter mSelectAdapter = new SelectTimeAdapter();
        // Both times go through DateSwitchUtil.getStringyear and are compared as strings, so they
        // match at that function's granularity. Because of the break, at most the first matching
        // entry gets isnowtiem, and none is marked when no string matches.
        for (int i = 0; i < result.res.list.size(); i++) {
            if (DateSwitchUtil.getStringyear("" + result.res.cur_time).equals(DateSwitchUtil.getStringyear(result.res.list.get(i).time))) {
                result.res.list.get(i).isnowtiem = true;
                break;
            }
        }
        // The adapter is filled before the dialog is created, so the dialog opens with the list
        // already set.
        mSelectAdapter.setData(outer.outer.activity, result.res.list);
        // outer.outer.type is the type field of the MatchButtonClickListener that started this
        // flow.
        outer.outer.activity.dialog = DialogUtil.showSelectTimeset(outer.outer.activity, outer.outer.type,
                mSelectAdapter, 0, 0, new TimeItemClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        ToastUtil.shortToast(outer.outer.activity, errorResult.msg);
    }
}
