/*
 * ResultListener whose finsh schedules an activity reload with no checks, unlike
 * DialogFinishListener, which tests isResumed and sets stateFlag; five does nothing.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.listener.ResultListener;

class ReloadFinishListener implements ResultListener {
    final MatchDetailAct activity;

    ReloadFinishListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void finsh(boolean paramBoolean) {
        activity.scheduleReload();
    }

    @Override
    public void five(boolean paramBoolean) {
    }
}
