package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.UnredModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.event.ReloadBracketEvent;
import com.renrolio.mm.net.EmptyResponseCallback;

class UnreadCountCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;
    /**
     * Passed on to requestBattleInfo. The server's num only decides whether that happens.
     */
    final int unread;

    UnreadCountCallback(MatchDetailAct activity, int unread) {
        this.activity = activity;
        this.unread = unread;
    }

    @Override
    public void onSuccess(Object response) {
        handleUnreadCount((UnredModel) response);
    }

    public void handleUnreadCount(UnredModel result) {
        super.onSuccess(result);
        // Zero or negative num does nothing. Otherwise any open dialog is dismissed first so only
        // the dynamics dialog remains.
        if (result.res.num > 0) {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            activity.bus.post(new ReloadBracketEvent(true));
            activity.requestBattleInfo(unread);
        }
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
    }
}
