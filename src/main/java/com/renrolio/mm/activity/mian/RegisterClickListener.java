/*
 * Only a view tagged "2" calls requestRegister with the parent's battle and game ids; any other
 * tag leaves registration unstarted.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	final RegisterCallback parent;

	RegisterClickListener(RegisterCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag().toString().equals("2")) {
			parent.activity.requestRegister(parent.battleId, parent.gameId);
		}
	}
}
