/*
 * Routes a press on the match detail's main button by the button's tag. Tag "0" opens the now-time
 * dialog unless is_checkin is "2", in which case it requests the bonus preview. Any other tag
 * requests the max time for the current user and battle, and MaxTimeCallback handles the reply.
 * NowTimeClickListener later reads type, battleId and gameId from here.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.utils.dialog.DialogUtil;

class MatchButtonClickListener implements View.OnClickListener {

	final MatchDetailAct activity;
	final int type;
	final String battleId;
	final String gameId;

	MatchButtonClickListener(MatchDetailAct activity, int type, String battleId,
			String gameId) {
		this.activity = activity;
		this.type = type;
		this.battleId = battleId;
		this.gameId = gameId;
	}

	@Override
	public void onClick(View view) {
		if (view.getTag().toString().equals("0")) {
			if (!activity.matchDetail.res.is_checkin.equals("2")) {
				activity.dialog = DialogUtil.showNowTime(activity, type,
						System.currentTimeMillis(),
						new NowTimeClickListener(this));
			} else {
				activity.requestBonusPreview();
			}
		} else {
			activity.api.requestMaxTime(AppGlobal.getInstance().getUserInfo().uid, activity.matchDetail.res.button_tag.battle_id, new MaxTimeCallback(this));
		}
	}
}
