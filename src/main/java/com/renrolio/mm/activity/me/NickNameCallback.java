/*
 * Handles the reply to a nickname change made from PersonalCenter1Act. On success it confirms with
 * a dialog and writes the name from the activity's edit box into the cached LoginBean through
 * AppGlobal. It then posts a ProfileChangedEvent. A server-side error shows the returned message
 * as a short toast.
 */
package com.renrolio.mm.activity.me;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.event.ProfileChangedEvent;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class NickNameCallback extends EmptyResponseCallback {
    final PersonalCenter1Act activity;

    NickNameCallback(PersonalCenter1Act activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        updateNickName((SmileModel) obj);
    }

    public void updateNickName(SmileModel smileModel) {
        super.onSuccess(smileModel);
        DialogUtil.showOne(activity, "昵称设定成功");
        LoginBean loginBean = AppGlobal.getInstance().getUserInfo();
        // The name is read again from the edit box when the reply arrives, trimmed the same way as
        // when it was submitted.
        loginBean.nick_name = activity.nickNameEdit.getText().toString().trim();
        AppGlobal.getInstance().setUserInfo(loginBean);
        // Posted after setUserInfo, so the cached info already holds the new name when ProfileChangedEvent is
        // received.
        activity.bus.post(new ProfileChangedEvent(true));
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
