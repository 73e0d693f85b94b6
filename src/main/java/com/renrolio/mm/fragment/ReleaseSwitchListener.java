/*
 * Maps the release screen's switch to ReleaseFragment.step: on gives 1, off gives 0.
 * CreateGroupCallback later sends this value as text to createMatch.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.view.ShSwitchView;

class ReleaseSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final ReleaseFragment fragment;

    ReleaseSwitchListener(ReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchStateChange(boolean b) {
        if (b) {
            fragment.step = 1;
        } else {
            fragment.step = 0;
        }
    }
}
