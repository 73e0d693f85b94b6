/*
 * Resets the password field's style in the second registration step once it gains focus.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class RegisterTwoSecondFocusListener implements View.OnFocusChangeListener {
    final RegeistFragment2 fragment;
    RegisterTwoSecondFocusListener(RegeistFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.resetPasswordStyle();
        }
    }
}
