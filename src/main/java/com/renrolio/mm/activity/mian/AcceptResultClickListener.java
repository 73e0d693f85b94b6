/*
 * Listens for clicks on the result dialog that AcceptResultCallback opens, and holds that callback
 * as its parent.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class AcceptResultClickListener implements View.OnClickListener {

	final AcceptResultCallback parent;

	AcceptResultClickListener(AcceptResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}
