/*
 * Shows a three-line message dialog from the dialog_shensu1 layout, with a text button and an
 * image button. onCreate looks up the views and binds both buttons to onClick, and setContext sets
 * the three texts and stores the caller's listener. Each button click passes the clicked view,
 * untagged, to that listener when one is set, then dismisses. The caller therefore tells the
 * buttons apart by view id.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.R;

/**
 * 自定义dialog

 */
public class ShensuDialog extends Dialog implements android.view.View.OnClickListener {

	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView AlertBtn;
	ImageView AlertBtn1;
	Context context;
	View.OnClickListener onClickListener;
	

	public ShensuDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_shensu1);
		findView();
	}

	/**
	 * Each text view is looked up here if findView has not assigned it yet. The text is set in
	 * both branches, so repeated calls just replace the texts.
	 */
	public void setContext(String text1, String text2, String text3,
						   final View.OnClickListener onClickListener) {
		if (tv1 == null) {
			tv1 = (TextView) findViewById(R.id.dialog_shensu_tv1);
			tv1.setText(text1);
		}else {
			tv1.setText(text1);
		}
		if (tv2 == null) {
			tv2 = (TextView) findViewById(R.id.dialog_shensu_tv2);
			tv2.setText(text2);
		}else {
			tv2.setText(text2);
		}
		if (tv3 == null) {
			tv3 = (TextView) findViewById(R.id.dialog_shensu_tv3);
			tv3.setText(text3);
		}else {
			tv3.setText(text3);
		}

		this.onClickListener = onClickListener;
	}

	private void findView() {
		tv1 = (TextView) findViewById(R.id.dialog_shensu_tv1);
		tv2= (TextView) findViewById(R.id.dialog_shensu_tv2);
		tv3 = (TextView) findViewById(R.id.dialog_shensu_tv3);
		AlertBtn = (TextView) findViewById(R.id.tv_settings_quit_cancel);
		AlertBtn1 = (ImageView) findViewById(R.id.tv_settings_quit_cance2);
		AlertBtn.setOnClickListener(this);
		AlertBtn1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_settings_quit_cancel:
				if (onClickListener != null) {
					onClickListener.onClick(v);
				}
				dismiss();
				break;
			case R.id.tv_settings_quit_cance2:
				if (onClickListener != null) {
					onClickListener.onClick(v);
				}
				dismiss();
				break;
		}
	}

}
