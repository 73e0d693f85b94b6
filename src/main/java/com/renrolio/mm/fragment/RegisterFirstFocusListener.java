/*
 * Resets the registration phone field's style once it gains focus; losing focus does nothing.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class RegisterFirstFocusListener implements View.OnFocusChangeListener {
    final RegeistFragment1 fragment;

    RegisterFirstFocusListener(RegeistFragment1 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.resetPhoneStyle();
        }
    }
}
