package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;

/**
 * Choice handler for the opponent-wins option: it passes the clicked view and both choice text
 * views to DialogUtil.chageMy, sets the title to the opponent-wins prompt in blue, hides the
 * bottom view and stores "2" in the shared static DialogUtil.isop.
 */
final class SelectOpponentWinClickListener implements android.view.View.OnClickListener {
	final Context context;
	final TextView myTv;
	final View bottomView;
	final TextView op;
	final TextView title;

	SelectOpponentWinClickListener(TextView myTv, TextView op, TextView title, Context context, View bottomView) {
		this.myTv = myTv;
		this.op = op;
		this.title = title;
		this.context = context;
		this.bottomView = bottomView;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.chageMy(v, myTv, op);
		title.setText("提交“对手胜”，结果将即刻成立");
		title.setTextColor(context.getResources().getColor(R.color.blue));
		bottomView.setVisibility(View.GONE);
		// TagIsopForwardDismissClickListener copies this static onto the view's tag at submit
		// time, so whichever choice was clicked last is what gets submitted.
		DialogUtil.isop = "2";
	}
}
