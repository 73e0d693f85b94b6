/*
 * Shows a one-line message from the dialog_one layout that closes when its whole area is tapped.
 * onCreate binds the onedialg_layout view to onClick. onClick forwards the view to onClickListener
 * when that field is set, then dismisses.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.R;

public class oneDialog extends Dialog implements android.view.View.OnClickListener {

	TextView AlertTitle;
	TextView AlertBtn;
	TextView bottom;
	ImageView AlertBtn1;
	Context context;
	private TextView AlertBtn2;
	String title;
	
	View.OnClickListener onClickListener;
	View layout; // 整个点击区域

	public oneDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_one);
		layout = findViewById(R.id.onedialg_layout);
		AlertTitle = (TextView) findViewById(R.id.tv_dialog_single_title);
		layout.setOnClickListener(this);
		
		// The title comes from the title field here; a later setContext call replaces it.
		AlertTitle.setText(title);
	}

	/**
	 * Null or empty text is ignored, so the current title stays.
	 */
	public void setContext(String alertTitle) {
		if (AlertTitle == null) {
			AlertTitle = (TextView) findViewById(R.id.tv_dialog_single_title);
		}
		if (alertTitle != null && !TextUtils.isEmpty(alertTitle) && AlertTitle!=null) {
			AlertTitle.setText(alertTitle);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_settings_quit_cancel:
		case R.id.tv_settings_quit_cance2:
		case R.id.onedialg_layout:
		case R.id.tv_settings_quit_cance3:
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
			dismiss();
			break;
		}
	}

}
