/*
 * Click listener for the confirm-success dialog; it keeps NumberSureResultCallback as its parent.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class NumberSureResultClickListener implements View.OnClickListener {

	final NumberSureResultCallback parent;

	NumberSureResultClickListener(NumberSureResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}
