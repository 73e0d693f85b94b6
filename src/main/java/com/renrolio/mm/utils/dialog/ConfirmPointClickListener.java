/*
 * Confirms a day-and-hour choice held in DialogUtil. Only when an hour has been picked does it tag
 * the clicked view, forward the click and dismiss the dialog. Otherwise it shows a toast and the
 * dialog stays open.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renrolio.mm.utils.ToastUtil;

final class ConfirmPointClickListener implements View.OnClickListener{
        private final View.OnClickListener listener;
        private final Dialog dialog;
        private final Context context;

        ConfirmPointClickListener(View.OnClickListener listener, Dialog dialog, Context context) {
            this.listener = listener;
            this.dialog = dialog;
            this.context = context;
        }

        @Override public void onClick(View v) {
            // ispointTrue is set by HourSelectClickListener and cleared by
            // TimeSelectWithPointClickListener on each accepted day tap, so changing the day
            // forces a new hour pick.
            if (DialogUtil.ispointTrue) {
                // The tag is time and point joined by one space and is set before the callback,
                // which reads it back with v.getTag().
                v.setTag(DialogUtil.time+" "+DialogUtil.point);
                listener.onClick(v);
                dialog.dismiss();
            }else {
                ToastUtil.shortToast(context ,"请选择小时！");
            }
        }
    }
