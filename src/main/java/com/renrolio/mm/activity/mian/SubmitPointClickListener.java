/*
 * Submits the user's reported result, sending the clicked view's tag as the point value. Tag "1"
 * pairs it with the own-win message, and any other tag gets the opponent-win message.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class SubmitPointClickListener implements View.OnClickListener {

	final SubmitPointCallback parent;

	SubmitPointClickListener(SubmitPointCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		String message = "";
		if (v.getTag().toString().equals("1")) {
			message = "我胜，等待对手确认";
		} else {
			message = "对手胜，等待对手确认";
		}
		parent.activity.api.requestSubmitPoint(parent.battleId,
				parent.activity.matchDetail.res.button_tag.battle_id, v
						.getTag().toString(),
				new SubmitPointResultCallback(this, message));
	}
}
