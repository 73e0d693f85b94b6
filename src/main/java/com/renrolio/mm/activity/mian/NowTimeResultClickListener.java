/*
 * Click listener for the now-time success dialog; it holds NowTimeResultCallback as its parent.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class NowTimeResultClickListener implements View.OnClickListener {

	final NowTimeResultCallback parent;

	NowTimeResultClickListener(NowTimeResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}
