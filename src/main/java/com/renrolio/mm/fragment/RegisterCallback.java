/*
 * Handles the registration reply. It stores the returned user info in AppGlobal, marks the app as
 * logged in, and shows the success dialog. That dialog's button goes to
 * RegisterDialogClickListener with the same model. Server errors toast the server's message.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class RegisterCallback extends EmptyResponseCallback {
    final RegeistFragment2 fragment;

    RegisterCallback(RegeistFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleRegisterSuccess((LoginModel) m);
    }

    public void handleRegisterSuccess(LoginModel model) {
        super.onSuccess(model);
        // User info is stored before the login flag and the dialog, so getUserInfo() below and the
        // click listener already see the new user.
        AppGlobal.getInstance().setUserInfo(model.res);
        AppGlobal.getInstance().setLogin(true);
        String uid = AppGlobal.getInstance().getUserInfo().uid;
        // The dialog texts are fixed strings; the confirm action is bound to the model returned by
        // this call.
        DialogUtil.showRegeistDialog(fragment.getActivity(), "注册成功", "感谢您使用旋风比赛", true,
                new RegisterDialogClickListener(this, model), true, "进入 旋风比赛", 0, 0, 0, 0);

    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        if (model.code == 99) {
            ToastUtil.shortToast(fragment.getActivity(), model.msg);
        } else {
            ToastUtil.shortToast(fragment.getActivity(), model.msg);
        }
    }
}
