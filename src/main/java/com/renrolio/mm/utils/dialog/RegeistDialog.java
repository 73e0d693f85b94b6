/*
 * Shows a notice dialog from the dialog_regeist layout with a title, an optional bottom line, an
 * icon, two text buttons and an image button. onCreate inflates the layout, and findView binds the
 * clickable views to onClick. setContext then fills in text, colours and visibility, so it must
 * run after the dialog is created (for example after show()), because it uses views that only
 * findView assigns. onClick tags the clicked view before passing it to the caller's listener, and
 * every branch dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.activity.me.HelpAct;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.EvmUtil;

/**
 * 自定义dialog,工具类
 *
 */
public class RegeistDialog extends Dialog implements android.view.View.OnClickListener {

	TextView AlertTitle;
	TextView AlertBtn;
	TextView bottom;
	ImageView AlertBtn1;
	Context context;
	private ImageView iv_dialog;
	private TextView tv2;
	private TextView AlertBtn2;
	String title;
	
	/**
	 * Caller's callback, stored by setContext; while it is null the buttons only dismiss.
	 */
	View.OnClickListener onClickListener;

	public RegeistDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_regeist);
		findView();
		
		AlertTitle.setText(title);
	}

	/**
	 * When isHide is true the bottom line is shown; when it is false the bottom line is hidden and
	 * the title is laid out again. A zero resource id for the icon, title colour, bottom colour or
	 * button background keeps the layout's own value. bottomInfo must be non-null, because
	 * contains is called on it.
	 */
	public void setContext(String alertTitle, String bottomInfo, boolean isHide,
			final View.OnClickListener onClickListener ,boolean isSingle, String btn, int iv_title_src, int titleColorId, int bottomColorId, int cancelBtnBgId) {
		if (AlertTitle == null) {
			AlertTitle = (TextView) findViewById(R.id.tv_dialog_single_title);
		}
		if(isSingle){
			AlertBtn2.setVisibility(View.GONE);
		}else {
			AlertBtn2.setVisibility(View.VISIBLE);
		}
		if (isHide) {
			bottom.setVisibility(View.VISIBLE);
		} else {
			bottom.setVisibility(View.GONE);
			// With the bottom line gone, the title gets wrap-content size, a 30dp margin on every
			// side and horizontal centring, so it sits alone in the middle.
			LinearLayout.LayoutParams lp_title1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int dip20 = EvmUtil.dip2px(context, 30);
			lp_title1.setMargins(dip20, dip20, dip20, dip20);
			lp_title1.gravity = Gravity.CENTER_HORIZONTAL;
			AlertTitle.setLayoutParams(lp_title1);
		}
		if (iv_title_src != 0) {
			iv_dialog.setImageResource(iv_title_src);
		}
		if (titleColorId != 0) {
			AlertTitle.setTextColor(context.getResources().getColor(titleColorId));
		}
		if (bottomColorId != 0) {
			bottom.setTextColor(context.getResources().getColor(bottomColorId));
		}
		if(cancelBtnBgId != 0) {
			// On the gray background the button text is switched to black1.
			if (cancelBtnBgId == R.color.background_gray) {
				AlertBtn.setTextColor(context.getResources().getColor(R.color.black1));
			}
			AlertBtn.setBackgroundResource(cancelBtnBgId);
		}
		AlertTitle.setText(alertTitle);
		// This phrase is split across two views so that the "可退赛时间段" part can be underlined and
		// tapped; onClick opens HelpAct for tv_dialog_single_bottom1.
		if (bottomInfo.contains("已超过可退赛时间段")) {
			bottom.setText("已超过");
			tv2.setText("可退赛时间段");
			tv2.setVisibility(View.VISIBLE);
			tv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
			tv2.getPaint().setAntiAlias(true);//抗锯齿
		}else {
			bottom.setText(bottomInfo);
		}
		this.onClickListener = onClickListener;
		AlertBtn.setText(btn);
	}

	private void findView() {
		tv2 = (TextView) findViewById(R.id.tv_dialog_single_bottom1);
		bottom = (TextView) findViewById(R.id.tv_dialog_single_bottom);
		AlertTitle = (TextView) findViewById(R.id.tv_dialog_single_title);
		AlertBtn = (TextView) findViewById(R.id.tv_settings_quit_cancel);
		AlertBtn1 = (ImageView) findViewById(R.id.tv_settings_quit_cance2);
		AlertBtn2 = (TextView) findViewById(R.id.tv_settings_quit_cance3);
		iv_dialog = (ImageView) findViewById(R.id.iv_dialog_single_title);
		AlertBtn.setOnClickListener(this);
		AlertBtn2.setOnClickListener(this);
		tv2.setOnClickListener(this);
		AlertBtn1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_settings_quit_cancel:
				if (onClickListener != null) {
					// Tag "2" marks the main button, "3" the image button and "1" the second text
					// button, so one listener can tell them apart.
					v.setTag("2") ;
					onClickListener.onClick(v);
				}
				dismiss();
				break;
			case R.id.tv_settings_quit_cance2:
				if (onClickListener != null) {
					v.setTag("3") ;
					onClickListener.onClick(v);
				}
				dismiss();
				break;
			case R.id.tv_dialog_single_bottom1:
				//可退赛时间段
				ActivityTools.goNextActivity(context, HelpAct.class);
				dismiss();
				break;
			case R.id.tv_settings_quit_cance3:
				if (onClickListener != null) {
					v.setTag("1") ;
					onClickListener.onClick(v);
				}
				dismiss();
				break;
		}
	}

}
