/*
 * Handles the slot list for one schedule row of SetFragment. It closes the loading dialog and
 * flags the first slot matching the server's current time. It then fills a SelectTimeAdapter and
 * opens the picker at 94% of the screen width. SelectTimeClickListener applies a tap to entity and
 * resets the rows after index.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.adapter.SelectTimeAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

class SelectTimeCallback extends EmptyResponseCallback {
    final SetFragment fragment;
    /**
     * entity is the row being edited; index is its position in rulePackModel.res.
     */
    final TimeRulePackModel.ResEntity entity;
    final int index;

    SelectTimeCallback(SetFragment fragment, TimeRulePackModel.ResEntity entity, int index) {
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
        // Both sides go through DateSwitchUtil.getStringyear, so slots match on the formatted
        // text; break leaves at most one slot flagged.
        for (int i = 0; i < model.res.list.size(); i++) {
            if (DateSwitchUtil
                    .getStringyear(model.res.cur_time + "").equals(
                    DateSwitchUtil.getStringyear(model.res.list.get(i).time))) {
                model.res.list.get(i).isnowtiem = true;
                break;
            }
        }
        adapter.setData(fragment.getActivity(), model.res.list);
        DialogUtil.showSelectTimeset(fragment.getActivity(), (int) (fragment.getActivity().getWindowManager()
                .getDefaultDisplay().getWidth() * 0.94), adapter, 0, 1,
                new SelectTimeClickListener(this));
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
    }
}
