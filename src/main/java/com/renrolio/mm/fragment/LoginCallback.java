/*
 * Completes a successful login: it stores the user info, marks the app as logged in, announces the
 * login on the fragment's bus, registers the JPush alias and closes the login screen. On
 * server-side errors it marks the related input field instead.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.event.LoginEvent;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

import cn.jpush.android.api.JPushInterface;

class LoginCallback extends EmptyResponseCallback {
    final LoginFragment fragment;
    LoginCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override public void onSuccess(Object model) {
        this.handleLogin((LoginModel) model);
    }

    public void handleLogin(LoginModel model){
        super.onSuccess(model);
        AppGlobal.getInstance().setUserInfo(model.res);
        AppGlobal.getInstance();
        AppGlobal.setLogin(true);
        fragment.bus.post(new LoginEvent("1"));
        // The alias is the user's uid. It is set before finish() because it uses the activity as
        // context.
        JPushInterface.setAlias(
                fragment.getActivity(), model.res.uid, new JPushAliasCallback(this));
        fragment.getActivity().finish();
    }

    @Override public void onInsideError(JsonModel model) {
        // Code 97 marks the password field and 98 the phone field; 99 and every other code show
        // the server message as a toast.
        if (model.code == 97) {
            fragment.showPasswordError();
        } else if (model.code == 98) {
            fragment.showPhoneError();
        } else if (model.code == 99){
            ToastUtil.shortToast(fragment.getActivity(), model.msg);
        }else{
            ToastUtil.shortToast(fragment.getActivity(), model.msg);
        }
    }
}
