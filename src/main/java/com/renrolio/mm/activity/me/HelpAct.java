/*
 * Help screen built on the shared tabbed layout. onViewCreated finds the view pager and tab strip
 * and styles the strip. getData asks the api for help content and hands the reply to a
 * HelpCallback that holds this activity. onResume stores "HelpAct" in shared preferences, and
 * DongTaiEvent posts are shown through DtPublicShow only while that stored name matches.
 * createFragments builds three HelpFragment pages.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.fragment.HelpFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助
 *
 */
public class HelpAct extends BaseActivity implements View.OnClickListener {

	public static int helpType = 6;
	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;

	private List<Fragment> fragments;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_my_match, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
		tabStrip.setDividerColorResource(R.color.white);
		tabStrip.setIndicatorHeight(6);
		tabStrip.setUnderlineHeight(1);
		// Unlike the other tabbed screens, this one also sets a text size, the value EvmUtil.sp2px
		// returns for 15. The pager padding is dip2px of 20 rather than 54.
		int sp15 = EvmUtil.sp2px(this, 15);
		tabStrip.setTextSize(sp15);
		tabStrip.setPagerPadding(EvmUtil.dip2px(this, 20));
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferencesUtils.saveActiviyString(HelpAct.this, "HelpAct");
	}

	/**
	 *EventBus返回的
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(DongTaiEvent event) {
		// Null or empty results stop here. Otherwise the event is shown only if "HelpAct" is the
		// last name written by an onResume; the default "0" never matches.
		if (event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)
			return;
		if (SharedPreferencesUtils.getActivityString(HelpAct.this, "0").equals("HelpAct")) {
			DtPublicShow.showDt(HelpAct.this, event);
		}
	}

	@Override
	protected void getData() {
		// The reply to this request goes to HelpCallback, which is built with this activity.
		api.requestHelp(new HelpCallback(this));
	}

	@Override
	protected void setTitleInfo() {
		setTitle("帮助", R.color.white);
		TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		view1.setTextColor(getResources().getColor(R.color.transparent));
		view1.setText("##########");
		setLeft(view1, this);
	}

	@Override
	public void onClick(View arg0) {
	}

	/**
	 * Returns a fresh list of three separate HelpFragment instances on each call. The local list
	 * shadows the fragments field, which this method leaves as it was.
	 */
	public List<Fragment> createFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < 3; i++) {
			fragments.add(new HelpFragment());
		}
		return fragments;
	}

}
