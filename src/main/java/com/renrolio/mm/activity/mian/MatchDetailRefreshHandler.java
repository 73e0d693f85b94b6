/*
 * Android Handler that answers every message, whatever its what or contents, with
 * requestMatchDetailTwo for the activity's user and the match_id from the launching intent, with
 * MatchDetailRefreshCallback applying the result.
 */
package com.renrolio.mm.activity.mian;

import android.os.Handler;
import android.os.Message;

class MatchDetailRefreshHandler extends Handler {
    final MatchDetailAct activity;

    MatchDetailRefreshHandler(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        // The intent must carry extras, since getExtras is dereferenced directly.
        activity.api.requestMatchDetailTwo(activity.userId, activity.getIntent().getExtras()
                .getString("match_id"), new MatchDetailRefreshCallback(this));
    }
}
