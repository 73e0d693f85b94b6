/*
 * Dismisses the dialog held in DialogUtil's static dialog field whenever any message arrives,
 * whatever its contents.
 */
package com.renrolio.mm.utils.dialog;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		DialogUtil.dialog.dismiss();
	}
}
