package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click and runs no callback.
 */
final class DismissClickListener8 implements View.OnClickListener{
        private final Dialog dialog;

        DismissClickListener8(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            dialog.dismiss();
        }
    }
