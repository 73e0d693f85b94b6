/*
 * Sets the clicked view's tag to the String "2", calls the wrapped listener, which can read it
 * with v.getTag(), then dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class TagTwoClickListener implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;

        TagTwoClickListener(View.OnClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            // This is a String, not an Integer, and it is set before the callback sees the view.
            v.setTag("2");
            listener.onClick(v);
            dialog.dismiss();
        }
    }
