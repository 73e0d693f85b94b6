package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullableDismissClickListener3 implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;

        NullableDismissClickListener3(View.OnClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            // The callback may be null. The dialog is dismissed whether or not a callback ran.
            if (null != listener) listener.onClick(v);
            dialog.dismiss();
        }
    }
