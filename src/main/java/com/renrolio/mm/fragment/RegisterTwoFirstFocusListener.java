/*
 * Resets the nickname field's style in the second registration step once it gains focus.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class RegisterTwoFirstFocusListener implements View.OnFocusChangeListener {
    final RegeistFragment2 fragment;

    RegisterTwoFirstFocusListener(RegeistFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.resetNicknameStyle();
        }
    }
}
