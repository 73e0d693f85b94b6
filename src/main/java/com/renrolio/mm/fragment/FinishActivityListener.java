/*
 * Button handler for the appeal completion dialog that finishes the activity hosting
 * AppealFragment, reached through the callback chain back to the submit listener.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final AppealSubmitCallback parent1;

    FinishActivityListener(AppealSubmitCallback appealSubmitCallback) {
        this.parent1 = appealSubmitCallback;
    }

    @Override
    public void onClick(View view) {
        this.parent1.parent.fragment1.getActivity().finish();
    }
}
