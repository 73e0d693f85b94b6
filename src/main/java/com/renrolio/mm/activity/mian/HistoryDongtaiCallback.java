/*
 * Shows the history dialog from a DongTaiModel reply through DtDialogUtil.showLishiDongtai, sized
 * to the display width. On a server error it shows the message as a toast instead.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.DongTaiModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DtDialogUtil;

/**
 * 历史动态弹窗
 */
class HistoryDongtaiCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;
    /**
     * type is passed to the dialog and also decides the reload: only type 1 schedules a reload
     * after the dialog opens.
     */
    final int type;

    HistoryDongtaiCallback(MatchDetailAct activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object response) {
        handleHistoryDongtai((DongTaiModel) response);
    }

    public void handleHistoryDongtai(DongTaiModel result) {
        super.onSuccess(result);
        // The dialog width is the full display width in pixels.
        DtDialogUtil.showLishiDongtai(activity, result,
                activity.getWindowManager().getDefaultDisplay().getWidth(), type);
        if (type == 1) {
            activity.scheduleReload();
        }
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        ToastUtil.shortToast(activity, errorResult.msg);
    }
}
