/*
 * ResultListener whose finsh sets the activity's stateFlag to 3 and schedules a reload only while
 * isResumed is true; stateFlag is set either way, and five does nothing.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.listener.ResultListener;

class DialogFinishListener implements ResultListener {
    final MatchDetailAct activity;

    DialogFinishListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void finsh(boolean paramBoolean) {
        activity.stateFlag = 3;
        if (activity.isResumed) {
            activity.scheduleReload();
        }
    }

    @Override
    public void five(boolean paramBoolean) {
    }
}
