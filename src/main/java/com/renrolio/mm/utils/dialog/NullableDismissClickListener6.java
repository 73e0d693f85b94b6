package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class NullableDismissClickListener6 implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;

        NullableDismissClickListener6(View.OnClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            // Null callback is allowed. Only the dismiss is unconditional.
            if (null != listener) listener.onClick(v);
            dialog.dismiss();
        }
    }
