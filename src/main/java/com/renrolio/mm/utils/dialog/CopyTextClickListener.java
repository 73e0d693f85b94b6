/*
 * Passes a fixed string, captured at construction, to CopyUtil.CopyText on every click; it neither
 * dismisses a dialog nor reads the clicked view.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;

import com.renrolio.mm.utils.CopyUtil;

final class CopyTextClickListener implements View.OnClickListener{
        private final Context context;
        private final String scode;

        CopyTextClickListener(Context context, String scode) {
            this.context = context;
            this.scode = scode;
        }

        @Override public void onClick(View v) {
            CopyUtil.CopyText(context,scode);
        }
    }
