/*
 * Sends the time-support answer with the stored battle and game ids: tag "1" submits "agree" and
 * every other tag submits "refuse". TimeSupportResultCallback handles the reply.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class TimeSupportClickListener implements View.OnClickListener {

	final TimeSupportCallback parent;

	TimeSupportClickListener(TimeSupportCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		String type = "";
		if (v.getTag().toString().equals("1")) {
			type = "agree";
		} else {
			type = "refuse";
		}
		parent.activity.api.submitSmileTriple7(parent.battleId, parent.gameId, type, new TimeSupportResultCallback(this));
	}
}
