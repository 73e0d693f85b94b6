/*
 * Click handler that closes the dialog it was built with and does nothing else.
 */
package com.renrolio.mm.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final AppealFragment fragment;

    DismissDialogListener(AppealFragment appealFragment, Dialog dialog) {
        this.fragment = appealFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
