/*
 * On a successful hero load, chains requestNowMatch for the current battle_id and passes both
 * itself and the loaded GetHeroModel to AgreeNowMatchCallback, so the next step can use that
 * result.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class HeroLoadCallback extends EmptyResponseCallback {
    final MatchDetailAct activity;
    /**
     * index and subIndex are only stored here; this class never reads them, but callbacks holding
     * it can.
     */
    final int index;
    final int subIndex;

    HeroLoadCallback(MatchDetailAct activity, int index, int subIndex) {
        this.activity = activity;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public void onSuccess(Object response) {
        handleHeroLoad((GetHeroModel) response);
    }

    public void handleHeroLoad(GetHeroModel result) {
        super.onSuccess(result);
        activity.api.requestNowMatch(activity.userId,
                activity.matchDetail.res.button_tag.battle_id,
                new AgreeNowMatchCallback(this, result));
    }
}
