/*
 * Click handler for the ban dialog: takes the clicked view's tag as the choice and sends
 * requestBan with the current user's uid and the match's battle_id, with BanResultCallback
 * handling the reply.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.base.AppGlobal;

class BanPickClickListener implements View.OnClickListener {
    final BanPickCallback outer;

    BanPickClickListener(BanPickCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The tag must be non-null, since toString is called on it.
        String cha = v.getTag().toString();
        outer.activity.api.requestBan(AppGlobal.getInstance().getUserInfo().uid,
                outer.activity.matchDetail.res.button_tag.battle_id, cha,
                new BanResultCallback(this));
    }
}
