package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullableDismissClickListener implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;

        NullableDismissClickListener(View.OnClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            // A null callback is allowed. The click then only closes the dialog, which is always
            // dismissed last.
            if (null != listener) listener.onClick(v);
            dialog.dismiss();
        }
    }
