/*
 * Resets the registration code field's style once it gains focus; losing focus does nothing.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class RegisterSecondFocusListener implements View.OnFocusChangeListener {
    final RegeistFragment1 fragment;
    RegisterSecondFocusListener(RegeistFragment1 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.resetCodeStyle();
        }
    }
}
