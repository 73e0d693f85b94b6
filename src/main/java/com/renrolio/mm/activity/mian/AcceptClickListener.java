/*
 * Sends the user's answer from the accept dialog to the server through the activity's api.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {

	final AcceptCallback parent;

	AcceptClickListener(AcceptCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		String message, type;
		// Tag "1" submits "agree"; every other tag submits "refuse".
		if (v.getTag().toString().equals("1")) {
			type = "agree";
			message = "提前申请成功";
		} else {
			type = "refuse";
			message = "拒绝申请成功";
		}
		// The chosen message goes to AcceptResultCallback, which shows it in the result dialog.
		parent.activity.api.submitSmileQuad(parent.battleId, parent.activity.matchDetail.res.button_tag.battle_id, type, "", new AcceptResultCallback(this, message));
	}
}
