/*
 * After the first registration step is accepted, clears the code field's style and posts a
 * FlagMessageEvent carrying false and the trimmed phone number for the next step.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.event.FlagMessageEvent;
import com.renrolio.mm.net.EmptyResponseCallback;

import de.greenrobot.event.EventBus;

class RegisterSubmitCallback extends EmptyResponseCallback {
    final RegeistFragment1 fragment;

    RegisterSubmitCallback(RegeistFragment1 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object model) {
        this.handleSubmit((SmileModel) model);
    }

    public void handleSubmit(SmileModel model){
        super.onSuccess(model);
        fragment.resetCodeStyle();
        EventBus.getDefault().post(new FlagMessageEvent(false, fragment.phoneInput.getText().toString().trim()));

    }
    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        // Only code 99 shows the server message on the code field; other codes get just the base
        // handling.
        if (model.code == 99) {
            fragment.showCodeError(model.msg);
        }
    }
}
