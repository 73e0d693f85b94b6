/*
 * Handles the rule pack list for SelectFragment. It closes the loading dialog and keeps only the
 * first pack's id as rulePackId. Server errors toast the message.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.RulepackModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class RulePackCallback extends EmptyResponseCallback {
    final SelectFragment fragment;

    RulePackCallback(SelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleRulePack((RulepackModel) m);
    }

    public void handleRulePack(RulepackModel model) {
        super.onSuccess(model);
        DialogUtil.dismissLoadDialog();
        // An empty res list throws IndexOutOfBoundsException here, after the dialog has already
        // been closed.
        fragment.rulePackId = model.res.get(0).rule_pack_id;
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(fragment.getActivity(), model.msg);
    }
}
