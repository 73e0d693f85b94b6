package com.renrolio.mm.fragment;

import com.renrolio.mm.view.ShSwitchView;

/**
 * Maps the recommend switch to a status code, on to 1 and off to 2. It stores that code on the
 * fragment and sends it through updateStatus.
 */
class SwitchStateListener implements ShSwitchView.OnSwitchStateChangeListener {
    final MatchDetailCallback detailCallback;

    SwitchStateListener(MatchDetailCallback callback) {
        this.detailCallback = callback;
    }

    @Override public void onSwitchStateChange(boolean isOn) {
        if (isOn) {
            detailCallback.fragment.status = 1;
        }else{
            detailCallback.fragment.status = 2;
        }
        detailCallback.fragment.updateStatus(detailCallback.fragment.status);
    }
}
