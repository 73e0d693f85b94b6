/*
 * Turns a click in the agree dialog into a submit request: the clicked view's tag holds the
 * selected heroes, and their hero_id values are joined with commas. The decision string and the
 * same list are then handed to AgreeNowMatchSubmitCallback along with the request.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.base.AppGlobal;

import java.util.List;

class AgreeNowMatchClickListener implements View.OnClickListener {
    final AgreeNowMatchCallback callback;

    AgreeNowMatchClickListener(AgreeNowMatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        List<GetHeroModel.ResEntity> heroes = (List<GetHeroModel.ResEntity>) view.getTag();
        // For heroes with ids 3, 7 and 12 the loop builds "3,7,12"; with no heroes, ids stays
        // empty.
        String ids = "";
        for(int i = 0, len = heroes.size(); i < len; i ++){
            GetHeroModel.ResEntity hero = heroes.get(i);
            if(i == 0){
                ids += hero.hero_id;
            } else {
                ids += "," + hero.hero_id;
            }
        }
        // No hero selected means the match is refused
        String agree = "";
        if(heroes.size() == 0) {
            agree = "refuse";
        } else {
            agree = "agree";
        }
        callback.owner.activity.api.submitSmileQuad(AppGlobal.getInstance().getUserInfo().uid, callback.owner.activity.matchDetail.res.button_tag.battle_id, agree, ids,new AgreeNowMatchSubmitCallback(this, agree, heroes));
    }
}
