/*
 * Click listener for the Shensu dialog; it holds ShensuCallback as its parent.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class ShensuClickListener implements View.OnClickListener {

	final ShensuCallback parent;

	ShensuClickListener(ShensuCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}
