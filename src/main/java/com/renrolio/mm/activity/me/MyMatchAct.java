/*
 * My matches screen with two tabs, current matches and history. onViewCreated pairs a
 * CurrentGameFragment and a HistoryGameFragment from createFragments with their titles in a
 * FragmentAdapter, sets it on the view pager and binds the styled tab strip. Besides the title and
 * the hidden left placeholder, setTitleInfo puts a help label on the right of the navigation bar.
 * onResume stores "MyMatchAct" in shared preferences, and incoming DongTaiEvent posts reach
 * DtPublicShow only while that stored name matches.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.fragment.CurrentGameFragment;
import com.renrolio.mm.fragment.HistoryGameFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的比赛
 * 
 */
public class MyMatchAct extends BaseActivity implements View.OnClickListener {

	public static int matchType=8;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;


	private List<Fragment> fragments;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_my_match, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
		List<Fragment> fragments = createFragments();
		// Title order matches the page order from createFragments: current matches at index 0 and
		// history at index 1.
		List<String> mTitles = new ArrayList<String>();
		mTitles.add("当前比赛");
		mTitles.add("历史记录");
		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
		viewPager.setAdapter(adapter);
		tabStrip.setPagerPadding(EvmUtil.dip2px(this, 54));
		// The strip is bound only after the pager has its adapter, so it finds both pages when it
		// builds its tabs.
		tabStrip.setViewPager(viewPager);
		tabStrip.setDividerColorResource(R.color.white);
		tabStrip.setIndicatorHeight(6);
		tabStrip.setUnderlineHeight(1);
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
		SharedPreferencesUtils.saveActiviyString(MyMatchAct.this, "MyMatchAct");
	}

	/**
	 *EventBus返回的
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(DongTaiEvent event) {
		// Null or empty event results are dropped here. The default "0" from preferences never
		// equals "MyMatchAct".
		if (event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)
			return;
		if (SharedPreferencesUtils.getActivityString(MyMatchAct.this, "0").equals("MyMatchAct")) {
			DtPublicShow.showDt(MyMatchAct.this, event);
		}
	}

	@Override
	protected void setTitleInfo() {
		setTitle("我的比赛", R.color.white);
		// The left placeholder's text is transparent, so it shows nothing but keeps its width. Its
		// clicks go to this activity's onClick.
		TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		view1.setTextColor(getResources().getColor(R.color.transparent));
		view1.setText("##########");
		setLeft(view1, this);
		// The right side of the navigation bar gets a white "帮助" label. Its clicks go to
		// MyMatchHelpClickListener, not to this activity's empty onClick.
		TextView helpTV = (TextView) getLayoutInflater().inflate(R.layout.navigation_bar_title1,null);
		helpTV.setText("帮助");
		helpTV.setTextColor(getResources().getColor(R.color.white));
		mNavigationBar.setRightView(helpTV);
		helpTV.setOnClickListener(new MyMatchHelpClickListener(this));
	}

	@Override
	public void onClick(View arg0) {
	}

	/**
	 * Creates new fragment instances on each call. The local list shadows the fragments field,
	 * which stays untouched.
	 */
	public List<Fragment> createFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		CurrentGameFragment currentGameFragment = new CurrentGameFragment();
		HistoryGameFragment historyGameFragment = new HistoryGameFragment();
		fragments.add(currentGameFragment);
		fragments.add(historyGameFragment);
		return fragments;
	}

}
