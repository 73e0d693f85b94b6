/*
 * Wraps a click listener so each click first runs the wrapped listener and then dismisses the
 * dialog, closing it only after the callback returns.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissAfterClickListener implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;

        DismissAfterClickListener(View.OnClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            // No null check here, so listener must be non-null; if it throws, dismiss is never
            // reached.
            listener.onClick(v);
            dialog.dismiss();
        }
    }
