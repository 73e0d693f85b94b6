/*
 * Click handler for the confirmation dialog opened by ReportResultCallback; its onClick body is
 * empty, so a click runs no code here.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class ReportDialogClickListener implements View.OnClickListener {
    final ReportResultCallback outer;

    ReportDialogClickListener(ReportResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
    }
}
