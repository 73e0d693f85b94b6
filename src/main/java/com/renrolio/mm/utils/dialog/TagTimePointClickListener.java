/*
 * Tags the clicked view with DialogUtil.time and DialogUtil.point joined by one space, forwards
 * the click, then dismisses the dialog. Unlike ConfirmPointClickListener, it never checks
 * ispointTrue.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;

final class TagTimePointClickListener implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;

        TagTimePointClickListener(View.OnClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            v.setTag(DialogUtil.time+" "+DialogUtil.point);
            listener.onClick(v);
            dialog.dismiss();
        }
    }
