/*
 * Shows the current time in MatchDetailAct's timeText. Message 1 updates the text and then queues
 * message 1 on the activity's initHandler 1000 ms later; other what values are ignored.
 */
package com.renrolio.mm.activity.mian;

import android.os.Handler;
import android.os.Message;

import com.renrolio.mm.utils.DateSwitchUtil;

class TimeHandler extends Handler {

	final MatchDetailAct activity;

	TimeHandler(MatchDetailAct act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String time = DateSwitchUtil.getCurrentTime();
			activity.timeText.setText(time);
			activity.initHandler.sendEmptyMessageDelayed(1, 1000);
		}
	}
}
