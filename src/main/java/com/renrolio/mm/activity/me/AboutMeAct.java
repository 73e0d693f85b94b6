/*
 * Shows the about screen: it inflates the about layout into the base activity's content area,
 * writes the installed app's version name into a text view, and sets the navigation bar title. On
 * each resume it stores its own name in shared preferences. Incoming DongTaiEvent posts are passed
 * to DtPublicShow.showDt only while that stored name still equals "AboutMeAct", so only the screen
 * that last resumed reacts.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.VersionUtils;

/**
 * 关于我们
 * 
 */
public class AboutMeAct extends BaseActivity implements View.OnClickListener {

	private ListView aboutMeList;
	private TextView versionText;
	public static int aboutMeType = 36;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_aboutme, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		aboutMeList = (ListView) findViewById(R.id.aboutme_lv);
		versionText = (TextView) findViewById(R.id.aboutme_version);
		// The label is the fixed prefix followed by whatever VersionUtils.getAppVersionName
		// returns for this context.
		versionText.setText("版本号: "+ VersionUtils.getAppVersionName(this));
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void getData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferencesUtils.saveActiviyString(AboutMeAct.this, "AboutMeAct");
	}

	/**
	 *EventBus返回的
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(DongTaiEvent event) {
		// Events whose result or list is null or empty are dropped before the preferences lookup.
		// "0" is the fallback when no screen name was ever stored, and it never equals
		// "AboutMeAct".
		if (event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)
			return;
		if (SharedPreferencesUtils.getActivityString(AboutMeAct.this, "0").equals("AboutMeAct")) {
			DtPublicShow.showDt(AboutMeAct.this, event);
		}
	}

	@Override
	protected void setTitleInfo() {
		setTitle("关于旋风比赛", R.color.white);
		// The left navigation view holds placeholder text drawn in the transparent color, so
		// nothing shows while the characters still give the view its width. Its clicks go to this
		// activity's onClick.
		TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		view1.setTextColor(getResources().getColor(R.color.transparent));
		view1.setText("##########");
		setLeft(view1, this);
	}

	@Override
	public void onClick(View arg0) {

	}
}
