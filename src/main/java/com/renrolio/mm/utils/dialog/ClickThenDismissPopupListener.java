/*
 * Turns a caller's click callback into one that also closes the dialog: the callback runs first,
 * then the dialog is dismissed.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 执行传入的点击事件后关闭dialog
 *
 * @see NullSafeClickThenDismissPopupListener
 * @see DismissOnlyPopupListener
 */
final class ClickThenDismissPopupListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener onClickListener;

    ClickThenDismissPopupListener(View.OnClickListener onClickListener, Dialog dialog) {
        this.onClickListener = onClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No null check here, so the callback must be non-null; a null one throws before dismiss
        // and the dialog stays open on screen.
        onClickListener.onClick(v);
        dialog.dismiss();
    }
}
