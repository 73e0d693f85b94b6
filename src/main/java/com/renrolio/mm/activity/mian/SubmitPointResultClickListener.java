/*
 * Click listener for the submit-point success dialog; it holds SubmitPointResultCallback as its
 * parent.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class SubmitPointResultClickListener implements View.OnClickListener {

	final SubmitPointResultCallback parent;

	SubmitPointResultClickListener(SubmitPointResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}
