/*
 * Handles a tap on a match in the search results list: logged-in users open that match's detail
 * screen, others are sent to the login screen. In both cases the soft keyboard is toggled and the
 * search dialog is closed.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.activity.login.LoginAndRegiestAct;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.adapter.SerchaAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.utils.ActivityTools;

/**
 * 点击筛选出来的比赛条目，已登录时跳转至比赛详情界面，否则跳转至登录界面
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SerchaAdapter adapter;
	final Context context;
	final Dialog dialog;

	SearchItemClickListener(SerchaAdapter adapter, Context context, Dialog dialog) {
		this.adapter = adapter;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (AppGlobal.getLogin()) {
			// The adapter's item at the tapped position is cast to a match entry, so the adapter
			// must hold MatchModel list entries.
			MatchModel.ResEntity.ListEntity listEntity = (MatchModel.ResEntity.ListEntity) adapter.getItem(position);
			// 跳转比赛详情
			Bundle bundle = new Bundle();
			bundle.putString("match_id",
					listEntity.match_id);
			ActivityTools.goNextActivity(
					context,
					MatchDetailAct.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			// The login screen receives an "index" extra with the value "1".
			bundle.putString("index", "1");
			ActivityTools
					.goNextActivity(
							context,
							LoginAndRegiestAct.class,
							bundle);
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state with the HIDE_NOT_ALWAYS flag rather than
		// hiding it by a view token.
		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		// Dismiss comes last, after the next activity has been started and the keyboard handled.
		dialog.dismiss();
	}
}
