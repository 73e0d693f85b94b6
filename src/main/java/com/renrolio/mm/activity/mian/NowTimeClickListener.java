/*
 * Submits the now-time request for the button's battle and game when any view in that dialog is
 * clicked; the tag is not checked.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class NowTimeClickListener implements View.OnClickListener {

	final MatchButtonClickListener parent;

	NowTimeClickListener(MatchButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.api.submitSmileTriple8(parent.battleId, parent.gameId, "", new NowTimeResultCallback(this));
	}
}
