/*
 * Clears the login phone error once that field gains focus; losing focus does nothing.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class LoginFirstFocusListener implements View.OnFocusChangeListener {
    final LoginFragment fragment;
    LoginFirstFocusListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.clearPhoneError();
        }
    }
}
