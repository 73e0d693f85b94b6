/*
 * Fills the chat fragment's ban/pick header from a GetBattleBanPickModel reply. It stores the
 * model, routes both pick layouts' clicks to the fragment and shows the player's portrait and
 * account. Then it shows either the waiting state or the opponent's details, and hands hero
 * rendering to renderMyPicks and renderOpPicks when any hero was picked. isPickFinished records
 * which branch ran.
 */
package com.renrolio.mm.fragment;

import android.view.View;

import com.renrolio.mm.Model.GetBattleBanPickModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

class BattlePickCallback extends EmptyResponseCallback {
    final LiaoTianFragment fragment;

    BattlePickCallback(LiaoTianFragment liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override
    public void onSuccess(Object jsonModel) {
        handleBattlePicks((GetBattleBanPickModel) jsonModel);
    }

    public void handleBattlePicks(GetBattleBanPickModel jsonModel) {
        super.onSuccess(jsonModel);
        // Stored before the early returns, so battleModel is updated in every branch.
        this.fragment.battleModel = jsonModel;
        this.fragment.rightPickLayout.setOnClickListener(this.fragment);
        this.fragment.leftPickLayout.setOnClickListener(this.fragment);
        // Both my_gamer_ary and op_gamer_ary must hold at least one entry, since only get(0) is
        // read.
        ImageLoader.getInstance().displayImage(jsonModel.res.my_gamer_ary.get(0).portrait, this.fragment.myHeadImage, ImagerLoaderHelper.getInstance().getOptions());
        this.fragment.myNameText.setText(jsonModel.res.my_gamer_ary.get(0).game_account);
        this.fragment.myNameText.setVisibility(View.GONE);
        // No opponent has been assigned yet
        if (jsonModel.res.op_gamer_ary.get(0).unit_id == 0) {
            // For the unit_id 0 case the opponent label gets fixed text, and the pick area and
            // action button are hidden.
            this.fragment.opNameText.setText("\u7b49\u5f85\u7cfb\u7edf\u5206\u914d\u5bf9\u624b");
            this.fragment.pickLayout.setVisibility(View.GONE);
            this.fragment.actionButton.setVisibility(View.GONE);
            // isPickFinished is true only on this path and false on every path below.
            this.fragment.isPickFinished = true;
            return;
        }
        this.fragment.isPickFinished = false;
        this.fragment.opNameText.setText(jsonModel.res.op_gamer_ary.get(0).game_account);
        ImageLoader.getInstance().displayImage(jsonModel.res.op_gamer_ary.get(0).portrait, this.fragment.opHeadImage, ImagerLoaderHelper.getInstance().getOptions());
        // Both layouts are cleared before the empty check, so hero views from an earlier reply
        // never remain, even when the pick area is then hidden.
        this.fragment.leftPickLayout.removeAllViews();
        this.fragment.rightPickLayout.removeAllViews();
        // The area is hidden only when both sides have zero picks; a single pick on either side
        // shows it and runs both renderers.
        if (jsonModel.res.my_pick_hero.size() == 0 && jsonModel.res.op_pick_hero.size() == 0) {
            this.fragment.pickLayout.setVisibility(View.GONE);
            return;
        }
        this.fragment.pickLayout.setVisibility(View.VISIBLE);
        this.fragment.renderMyPicks(jsonModel);
        this.fragment.renderOpPicks(jsonModel);
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
    }
}
