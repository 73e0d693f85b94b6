/*
 * Tabbed screen with six game titles, one page each. onViewCreated builds the pages with
 * createFragments and pairs them, in order, with six tab titles in a FragmentAdapter. It sets that
 * adapter on the view pager, then binds and styles the tab strip. onResume stores
 * "MyGameAccountAct" in shared preferences. DongTaiEvent posts with a non-empty result list are
 * shown through DtPublicShow only while that stored name still points to this screen.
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
import com.renrolio.mm.fragment.FeedBackFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏账号
 *
 */
public class MyGameAccountAct extends BaseActivity implements View.OnClickListener {
	public static int gameAccountType=37;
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
		// The six titles line up by position with the six pages that createFragments returns, so
		// both counts must change together when a game is added or removed.
		List<String> mTitles = new ArrayList<String>();
		mTitles.add("炉石传说");
		mTitles.add("冰封王座3");
		mTitles.add("皇室战争");
		mTitles.add("火影忍者");
		mTitles.add("守望先锋");
		mTitles.add("英雄联盟");
		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
		viewPager.setAdapter(adapter);
		// The padding is dip2px of 54, the same value the two-tab screens use.
		tabStrip.setPagerPadding(EvmUtil.dip2px(this, 54));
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
		SharedPreferencesUtils.saveActiviyString(MyGameAccountAct.this, "MyGameAccountAct");
	}

	/**
	 *EventBus返回的
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(DongTaiEvent event) {
		// Null or empty results end the handler. A stored name other than "MyGameAccountAct",
		// including the default "0", means the event is ignored.
		if (event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)
			return;
		if (SharedPreferencesUtils.getActivityString(MyGameAccountAct.this, "0").equals("MyGameAccountAct")) {
			DtPublicShow.showDt(MyGameAccountAct.this, event);
		}
	}

	@Override
	protected void setTitleInfo() {
		setTitle("我的游戏账号", R.color.white);
		TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		// Hidden left placeholder: transparent text that still takes up width, with clicks going
		// to this activity.
		view1.setTextColor(getResources().getColor(R.color.transparent));
		view1.setText("##########");
		setLeft(view1, this);
	}

	@Override
	public void onClick(View arg0) {
	}

	/**
	 * Each page is a separate FeedBackFragment created without arguments, so all six start out
	 * alike. The loop count of 6 must match the title list above.
	 */
	public List<Fragment> createFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < 6; i++) {
			fragments.add(new FeedBackFragment());
		}
		return fragments;
	}

}
