/*
 * Reports the result of sending a verification code: a toast on success, and a phone-field error
 * or toast depending on the server's error code.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class SendCodeCallback extends EmptyResponseCallback {
    final RegeistFragment1 fragment;

    SendCodeCallback(RegeistFragment1 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object model) {
        this.handleCodeSent((SmileModel) model);
    }

    public void handleCodeSent(SmileModel model){
        super.onSuccess(model);
        ToastUtil.shortToast(fragment.getActivity(), "验证码已发送");
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        if (model.code == 97) {
            //97 不做处理
        } else if (model.code == 98) {
            // Code 98 passes the fixed string "1" to the phone error, while 99 passes the server
            // message.
            fragment.showPhoneError("1");
        } else if (model.code == 99){
            fragment.showPhoneError(model.msg);
        }else{
            ToastUtil.shortToast(fragment.getActivity(),model.msg);
        }
    }
}
