/*
 * Marks the clicked view by setting its tag to the string "1", runs the caller's callback, then
 * dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 把view的tag设为"1"后执行点击事件，再关闭dialog
 * @see NullSafeClickThenDismissBoxListener
 */

final class OneTagClickThenDismissBoxListener implements View.OnClickListener{
    final Dialog dialog;
    final View.OnClickListener onClickListener;

    OneTagClickThenDismissBoxListener(View.OnClickListener onClickListener, Dialog dialog) {
        this.onClickListener = onClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	    // Set first so the callback can read it through v.getTag(); any earlier tag on the view is
	    // overwritten.
	    v.setTag("1");
	    // No null check: a null callback throws here and the dialog stays open.
	    onClickListener.onClick(v);
        dialog.dismiss();
    }
}
