/*
 * Loads SetFragment's schedule rows. It closes the loading dialog, keeps the model in
 * rulePackModel and binds model.res to the fragment's adapter and list view.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.DialogUtil;

class TimeRulePackCallback extends EmptyResponseCallback {
    final SetFragment fragment;

    TimeRulePackCallback(SetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleTimeRulePack((TimeRulePackModel) m);
    }

    public void handleTimeRulePack(TimeRulePackModel model) {
        super.onSuccess(model);
        DialogUtil.dismissLoadDialog();
        // SelectTimeClickListener and NextRoundTimeClickListener edit rows of this model by index
        // and then call notifyDataSetChanged on the same adapter.
        fragment.rulePackModel = model;
        fragment.adapter.setData(fragment.getActivity(), model.res);
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
    }
}
