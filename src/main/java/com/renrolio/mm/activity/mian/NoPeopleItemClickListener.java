/*
 * Sends a report for the tapped player: it submits the name at the tapped position in the
 * activity's playerNames list, the user's uid, the battle_id from the launching intent and the
 * fixed value "12". The call runs only when ClickUtil.isFastClick returns true, and the reply goes
 * to NoPeopleSubmitCallback.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.utils.ClickUtil;

class NoPeopleItemClickListener implements AdapterView.OnItemClickListener {
    final NoPeopleActivity activity;

    NoPeopleItemClickListener(NoPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtil.isFastClick()) {
            activity.api.requestNoHit(AppGlobal.getInstance().getUserInfo().uid, activity.getIntent().getStringExtra("battle_id"), "12", "", "", (String) activity.playerNames.get(position), "", new NoPeopleSubmitCallback(this));
        }
    }
}
