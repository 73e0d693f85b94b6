/*
 * Click handler that dismisses the dialog given at construction; the clicked view is ignored.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class HideDialogClickListener implements View.OnClickListener {
    final Dialog dlg;

    HideDialogClickListener(Dialog dlg) {
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        dlg.dismiss();
    }
}
