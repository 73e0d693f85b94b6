/*
 * Clears the login password error once that field gains focus; losing focus does nothing.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class LoginSecondFocusListener implements View.OnFocusChangeListener {
    final LoginFragment fragment;
    LoginSecondFocusListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.clearPasswordError();
        }
    }
}
