/*
 * Writes the tapped slot's time, parsed from the view tag by DateSwitchUtil.initDate, into the
 * edited entity. A changed value resets every later row to the placeholder text and refreshes
 * SetFragment's list.
 */
package com.renrolio.mm.fragment;

import android.view.View;

import com.renrolio.mm.utils.DateSwitchUtil;

class SelectTimeClickListener implements View.OnClickListener {
    final SelectTimeCallback parent;

    SelectTimeClickListener(SelectTimeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        long time = DateSwitchUtil.initDate(view.getTag().toString());
        // The timestamp is stored as decimal text, so an equal tap leaves the row and all later
        // rows untouched.
        if (!parent.entity.time.equals(time + "")) {
            parent.entity.time = time + "";
            for (int i = parent.index + 1; i < parent.fragment.rulePackModel.res.size(); i++) {
                parent.fragment.rulePackModel.res.get(i).time = "请选择时间";
            }
            parent.fragment.adapter.notifyDataSetChanged();
        }
    }
}
