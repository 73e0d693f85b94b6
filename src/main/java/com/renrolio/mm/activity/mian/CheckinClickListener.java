/*
 * Click listener for the check-in dialog; it keeps CheckinCallback as its parent.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class CheckinClickListener implements View.OnClickListener {

	final CheckinCallback parent;

	CheckinClickListener(CheckinCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}
