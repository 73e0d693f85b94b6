/*
 * Refreshes MacthActivity's dynamic data whenever it gets a message. msg.what is not checked, so
 * every message triggers both a reload and a further delayed send.
 */
package com.renrolio.mm.activity.mian;

import android.os.Handler;
import android.os.Message;

class ActivityRefreshHandler extends Handler {

	final MacthActivity activity;

	ActivityRefreshHandler(MacthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Reload, then poll again in 15 seconds
		activity.loadMatchDynamic();
		activity.delayHandler.sendEmptyMessageDelayed(1, 15000);
	}

}
