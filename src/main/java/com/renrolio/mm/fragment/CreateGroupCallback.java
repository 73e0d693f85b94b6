/*
 * Runs after the group-creation request succeeds. It reads gid, rule_pack_id and time from the
 * hosting activity's params Bundle, then calls createMatch with the typed name and the step flag,
 * and CreateMatchCallback handles that reply. A server-reported error closes the loading dialog
 * and toasts the server's message.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.activity.mian.CreateGroupAct;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class CreateGroupCallback extends EmptyResponseCallback {
    final ReleaseFragment fragment;

    CreateGroupCallback(ReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleCreateGroupSuccess((SmileModel) m);
    }

    public void handleCreateGroupSuccess(SmileModel model) {
        super.onSuccess(model);
        // The hosting activity must be a CreateGroupAct, or this cast throws ClassCastException.
        CreateGroupAct activity = (CreateGroupAct) fragment.getActivity();
        String gid = activity.params.getString("gid");
        String rulePackId = activity.params.getString("rule_pack_id");
        String time = activity.params.getString("time");
        String uid = AppGlobal.getInstance().getUserInfo().uid;
        // step is 0 or 1 as set by ReleaseSwitchListener and goes out as text, followed by six
        // empty strings for the remaining parameters.
        fragment.api.createMatch(gid, uid, fragment.nameInput.getText().toString(), rulePackId, time,
                fragment.step + "", "", "", "", "", "", new CreateMatchCallback(this));
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        // On success the loading dialog stays open across createMatch; CreateMatchCallback closes
        // it.
        DialogUtil.dismissLoadDialog();
        ToastUtil.shortToast(fragment.getActivity(), model.msg);
    }
}
