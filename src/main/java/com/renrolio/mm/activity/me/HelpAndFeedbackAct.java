/*
 * Two-tab screen for help and feedback. onViewCreated takes the pages from createFragments, a
 * HelpV2Fragment and a FeedBackFragment, and pairs them with the titles "帮助" and "反馈" in the same
 * order. It hands both lists to a FragmentAdapter on the support fragment manager, sets that
 * adapter on the pager, and then binds the tab strip to the pager. onResume stores
 * "HelpAndFeedbackAct" in shared preferences, and DongTaiEvent posts are shown through
 * DtPublicShow only while that stored name still points to this screen.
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
import com.renrolio.mm.fragment.HelpV2Fragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFeedbackAct extends BaseActivity implements View.OnClickListener {

	public static int feedbackType = 35;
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
		// Titles are listed in the same order as the pages from createFragments, with help first
		// and feedback second. Adding a page means adding a title at the same position.
		List<String> mTitles = new ArrayList<String>();
		mTitles.add("帮助");
		mTitles.add("反馈");
		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
		// The adapter is set first, so setViewPager below binds the strip to a pager that already
		// has its pages.
		viewPager.setAdapter(adapter);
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
	protected void onResume() {
		super.onResume();
		SharedPreferencesUtils.saveActiviyString(HelpAndFeedbackAct.this, "HelpAndFeedbackAct");
	}

	/**
	 *EventBus返回的
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(DongTaiEvent event) {
		// Null or empty event results end the handler here, before shared preferences are read.
		if (event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)
			return;
		if (SharedPreferencesUtils.getActivityString(HelpAndFeedbackAct.this, "0").equals("HelpAndFeedbackAct")) {
			DtPublicShow.showDt(HelpAndFeedbackAct.this, event);
		}
	}

	@Override
	protected void getData() {
	}

	@Override
	protected void setTitleInfo() {
		setTitle("帮助与反馈", R.color.white);
		// Hidden left placeholder: transparent text that still gives the view its width, with
		// clicks going to this activity's onClick.
		TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		view1.setTextColor(getResources().getColor(R.color.transparent));
		view1.setText("##########");
		setLeft(view1, this);
	}

	@Override
	public void onClick(View arg0) {
	}

	/**
	 * Builds a new pair of page fragments on each call, with help at index 0 and feedback at index
	 * 1, matching the title order above.
	 */
	public List<Fragment> createFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		HelpV2Fragment helpV2Fragment = new HelpV2Fragment();
		FeedBackFragment feedBackFragment = new FeedBackFragment();
		fragments.add(helpV2Fragment);
		fragments.add(feedBackFragment);
		return fragments;
	}

}
