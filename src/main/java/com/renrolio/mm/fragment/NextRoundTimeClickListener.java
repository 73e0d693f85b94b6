/*
 * Applies a tapped time slot. The view's tag is parsed to a timestamp by DateSwitchUtil.initDate,
 * and if it differs from the entity's stored text, the new value is stored. Every later row then
 * gets the placeholder text, and the list is refreshed.
 */
package com.renrolio.mm.fragment;

import android.view.View;

import com.renrolio.mm.utils.DateSwitchUtil;

class NextRoundTimeClickListener implements View.OnClickListener {
    final NextRoundTimeCallback parent;

    NextRoundTimeClickListener(NextRoundTimeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        long time = DateSwitchUtil.initDate(view.getTag().toString());
        // Times are compared as decimal text, so re-tapping the current slot changes nothing; for
        // row index 2 of 5, a new time resets rows 3 and 4.
        if (!parent.entity.time.equals(time + "")) {
            parent.entity.time = time + "";
            for (int i = parent.index + 1; i < parent.fragment.rulePackModel.res.size(); i++) {
                parent.fragment.rulePackModel.res.get(i).time = "请选择时间";
            }
            parent.fragment.adapter.notifyDataSetChanged();
        }
    }
}
