/*
 * Inflates the personal info layout into the base content area and sets the navigation bar title;
 * onViewCreated binds no views. On every resume it writes "MyPersonInfoAct" to shared preferences.
 * DongTaiEvent posts with a non-empty result list are handed to DtPublicShow only while that
 * stored name still matches.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

public class MyPersonInfoAct extends BaseActivity implements View.OnClickListener {

	public static int personInfoType=34;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_mypersoninfo, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferencesUtils.saveActiviyString(MyPersonInfoAct.this, "MyPersonInfoAct");
	}

	/**
	 *EventBus返回的
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(DongTaiEvent event) {
		// The checks run in order: res before res.list, and the list before its size. If any of
		// them is missing, the handler ends before it dereferences that part.
		if (event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)
			return;
		if (SharedPreferencesUtils.getActivityString(MyPersonInfoAct.this, "0").equals("MyPersonInfoAct")) {
			DtPublicShow.showDt(MyPersonInfoAct.this, event);
		}
	}
	
	@Override
	protected void getData() {
	}

	@Override
	protected void setTitleInfo() {
		setTitle("帮助和反馈", R.color.white);
		// Hidden left placeholder: transparent text that keeps the view's width, with clicks going
		// to this activity's onClick.
		TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		view1.setTextColor(getResources().getColor(R.color.transparent));
		view1.setText("##########");
		setLeft(view1, this);
	}

	@Override
	public void onClick(View v) {
		
	}
}
