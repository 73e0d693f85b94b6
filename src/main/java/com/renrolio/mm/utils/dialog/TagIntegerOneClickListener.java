package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class TagIntegerOneClickListener implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;

        TagIntegerOneClickListener(View.OnClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            // This is the Integer 1, not a String. It is set before the callback, so the callback
            // reads it from v.getTag().
            v.setTag(1);
            listener.onClick(v);
            dialog.dismiss();
        }
    }
