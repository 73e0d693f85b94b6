/*
 * Handles the confirm-result dialog's buttons. The dispute branch opens DisputeActivity with the
 * match's game_id and battle_id. The other branch submits name with the battle id and passes the
 * composed message on to NumberSureResultCallback.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.View;

import com.renrolio.mm.utils.ActivityTools;

class NumberSureClickListener implements View.OnClickListener {

	final NumberSureCallback parent;
	final String message;

	NumberSureClickListener(NumberSureCallback parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Tag "1" opens a dispute, anything else confirms the result
		if (v.getTag().toString().equals("1")) {
			Bundle mbundle = new Bundle();
			mbundle.putString("game_id", parent.activity.matchDetail.res.game_id);
			mbundle.putString("battle_id",
					parent.activity.matchDetail.res.button_tag.battle_id);
			ActivityTools.goNextActivity(parent.activity, DisputeActivity.class,
					mbundle);
			// Returning here keeps the dispute path from also submitting the result.
			return;
		}
		parent.activity.api.submitSmileUser(parent.name, parent.activity.matchDetail.res.button_tag.battle_id, new NumberSureResultCallback(this));
	}
}
