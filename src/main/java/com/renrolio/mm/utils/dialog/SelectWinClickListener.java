package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;

/**
 * Choice handler for the I-win option: it passes the clicked view and both choice text views to
 * DialogUtil.chageMy, sets the title to the prompt that the opponent must confirm, in black, shows
 * the bottom view and stores "1" in the shared static DialogUtil.isop.
 */
final class SelectWinClickListener implements android.view.View.OnClickListener {
	final Context context;
	final TextView myTv;
	final View bottomView;
	final TextView op;
	final TextView title;

	SelectWinClickListener(TextView myTv, TextView op, TextView title, Context context, View bottomView) {
		this.myTv = myTv;
		this.op = op;
		this.title = title;
		this.context = context;
		this.bottomView = bottomView;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.chageMy(v, myTv, op);
		title.setText("提交“我胜”，需要对手确认");
		title.setTextColor(context.getResources().getColor(R.color.black));
		// Made visible again here because the opponent-wins choice hides it.
		bottomView.setVisibility(View.VISIBLE);
		// Static and shared, so the value outlives this dialog and is read at submit time by
		// TagIsopForwardDismissClickListener.
		DialogUtil.isop = "1";
	}
}
