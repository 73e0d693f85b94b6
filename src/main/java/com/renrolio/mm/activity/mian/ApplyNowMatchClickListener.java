/*
 * Submits the heroes chosen in the apply dialog: it reads the selected list from the clicked
 * view's tag and joins their hero_id values with commas. It sends them with the user's uid and the
 * current battle_id, and the reply goes to ApplyNowMatchSubmitCallback.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.base.AppGlobal;

import java.util.List;

class ApplyNowMatchClickListener implements View.OnClickListener {
    final ApplyNowMatchCallback callback;

    ApplyNowMatchClickListener(ApplyNowMatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        List<GetHeroModel.ResEntity> heroes = (List<GetHeroModel.ResEntity>) view.getTag();
        // Ids 3 and 7 yield "3,7"; an empty list sends an empty string.
        String ids = "";
        for (int i = 0, len = heroes.size(); i < len; i++) {
            GetHeroModel.ResEntity hero = heroes.get(i);
            if (i == 0) {
                ids += hero.hero_id;
            } else {
                ids += "," + hero.hero_id;
            }
        }
        callback.activity.api.submitSmileTriple8(AppGlobal.getInstance().getUserInfo().uid, callback.activity.matchDetail.res.button_tag.battle_id, ids, new ApplyNowMatchSubmitCallback(this, heroes));
    }
}
