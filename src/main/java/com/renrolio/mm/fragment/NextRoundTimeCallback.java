/*
 * Handles the slot list for one schedule row of SetFragment. It closes the loading dialog, fills a
 * SelectTimeAdapter with model.res.list and opens the time picker. A tap goes to
 * NextRoundTimeClickListener, which writes the chosen time into entity and resets the rows after
 * index.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.adapter.SelectTimeAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.dialog.DialogUtil;

/**
 * Same picker as SelectTimeCallback, but no slot is flagged as current. Clicks go to
 * NextRoundTimeClickListener.
 */
class NextRoundTimeCallback extends EmptyResponseCallback {
    final SetFragment fragment;
    /**
     * entity is the row being edited; index is its position in rulePackModel.res and marks where
     * the reset of later rows starts.
     */
    final TimeRulePackModel.ResEntity entity;
    final int index;

    NextRoundTimeCallback(SetFragment fragment, TimeRulePackModel.ResEntity entity, int index) {
        this.fragment = fragment;
        this.entity = entity;
        this.index = index;
    }

    @Override
    public void onSuccess(Object m) {
        showTimeSelectDialog((GetSelectModel) m);
    }

    public void showTimeSelectDialog(GetSelectModel model) {
        super.onSuccess(model);
        DialogUtil.dismissLoadDialog();
        SelectTimeAdapter adapter = new SelectTimeAdapter();
        adapter.setData(fragment.getActivity(), model.res.list);
        // The picker is 94% of the screen width: 1080 px gives (int) 1015.2 = 1015 px.
        DialogUtil.showSelectTimeset(fragment.getActivity(), (int) (fragment.getActivity().getWindowManager()
                .getDefaultDisplay().getWidth() * 0.94), adapter, 0, 1,
                new NextRoundTimeClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
    }
}
