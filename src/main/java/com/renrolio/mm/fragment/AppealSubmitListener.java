/*
 * Click handler for an appeal dialog's confirm button. It dismisses the dialog, then submits the
 * current user's uid, the fragment's battle_id argument and selectedSide as a string, with
 * AppealSubmitCallback handling the reply.
 */
package com.renrolio.mm.fragment;

import android.app.Dialog;
import android.view.View;

import com.renrolio.mm.base.AppGlobal;

class AppealSubmitListener implements View.OnClickListener {
    final Dialog dialog;
    final AppealFragment fragment1;

    AppealSubmitListener(AppealFragment appealFragment, Dialog dialog) {
        this.fragment1 = appealFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment1.api.submitSmileTriple3(AppGlobal.getInstance().getUserInfo().uid, this.fragment1.getArguments().getString("battle_id"), "" + this.fragment1.selectedSide, new AppealSubmitCallback(this));
    }
}
