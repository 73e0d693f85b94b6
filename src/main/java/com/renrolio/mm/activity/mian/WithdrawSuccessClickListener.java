/*
 * Click handler on the success dialog from WithdrawResultCallback; its onClick body is empty, so a
 * click runs no code here.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

class WithdrawSuccessClickListener implements View.OnClickListener {
    final WithdrawResultCallback outer;

    WithdrawSuccessClickListener(WithdrawResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
    }
}
