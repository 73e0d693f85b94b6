/*
 * First page of group creation: a ViewPager of games with a dot indicator, five size options (4,
 * 8, 16, 32, 64) and a confirm button. getData loads the game list and the size-4 rule packs for
 * the default game "3". Swiping to a game takes selectedGid from gameModel, reloads the size-4
 * rule packs, posts a GameSelectedEvent and resets the highlight to the first option. Tapping an
 * option reloads the rule packs for that size. Confirm stores gid and rule_pack_id in the host's
 * params, posts a RulePackChosenEvent and moves the host pager to page 1.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrolio.mm.Model.GameModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.CreateGroupAct;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.GameSelectedEvent;
import com.renrolio.mm.event.RulePackChosenEvent;
import com.renrolio.mm.utils.dialog.DialogUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class SelectFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Index of the page whose indicator dot is filled; onPageSelected clears that dot before
	 * filling the new one.
	 */
	public int currentPage=0;
	private View confirmButton;
	ViewPager pager;
	GameModel gameModel;
	List<Integer> choices;
	LinearLayout indicatorLayout;
	String selectedGid;
	String rulePackId;
	private ImageView option5Icon,option4Icon,option3Icon,option2Icon,option1Icon;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select, container, false);
	}

	@Override
	public void getData() {
		api.requestGame(new GameListCallback(this));
		requestByMode(4);

	}

	@Override
	public void setClickLister() {
		option1Icon.setOnClickListener(this);
		option2Icon.setOnClickListener(this);
		option3Icon.setOnClickListener(this);
		option4Icon.setOnClickListener(this);
		option5Icon.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onViewCreated(View view) {
		option1Icon = ((ImageView) view.findViewById(R.id.fragment_select_tv1));
		option2Icon = ((ImageView) view.findViewById(R.id.fragment_select_tv2));
		option3Icon = ((ImageView) view.findViewById(R.id.fragment_select_tv3));
		option4Icon = ((ImageView) view.findViewById(R.id.fragment_select_tv4));
		option5Icon = ((ImageView) view.findViewById(R.id.fragment_select_tv5));
		pager = ((ViewPager) view.findViewById(R.id.fragment_select_vp));
		confirmButton = view.findViewById(R.id.fragment_select_bt);
		indicatorLayout = ((LinearLayout) view.findViewById(R.id.fragment_select_layout));
		// Default game id until a page is selected, and the same id ReleaseFragment starts its
		// background with; the first option is lit to match the size-4 request in getData.
		selectedGid="3";
		option1Icon.setImageResource(R.drawable.bg_iv_create4_yes);
		
	}

	/**
	 * Compares by identity: each icon gets its "yes" drawable only if it is the passed view, so
	 * exactly one of the five is lit when an option icon is passed.
	 */
	private void highlightOption(View view) {
		if (option1Icon != view) {
			option1Icon.setImageResource(R.drawable.bg_iv_create4_no);
		}else {
			option1Icon.setImageResource(R.drawable.bg_iv_create4_yes);
		}
		if (option2Icon != view) {
			option2Icon.setImageResource(R.drawable.bg_iv_create8_no);
		}else {
			option2Icon.setImageResource(R.drawable.bg_iv_create8_yes);
		}
		if (option3Icon != view) {
			option3Icon.setImageResource(R.drawable.bg_iv_create16_no);
		}else {
			option3Icon.setImageResource(R.drawable.bg_iv_create16_yes);
		}
		if (option4Icon != view) {
			option4Icon.setImageResource(R.drawable.bg_iv_create32_no);
		}else {
			option4Icon.setImageResource(R.drawable.bg_iv_create32_yes);
		}
		if (option5Icon != view) {
			option5Icon.setImageResource(R.drawable.bg_iv_create64_no);
		}else {
			option5Icon.setImageResource(R.drawable.bg_iv_create64_yes);
		}
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.fragment_select_tv1:

				highlightOption(v);
				requestByMode(4);
				break;
			case R.id.fragment_select_tv2:

				highlightOption(v);
				requestByMode(8);
				break;
			case R.id.fragment_select_tv3:

				highlightOption(v);
				requestByMode(16);
				break;
			case R.id.fragment_select_tv4:

				highlightOption(v);
				requestByMode(32);
				break;
			case R.id.fragment_select_tv5:

				highlightOption(v);
				requestByMode(64);
				break;

			case R.id.fragment_select_bt:
				CreateGroupAct activity = (CreateGroupAct) getActivity();
				Bundle params = activity.params;
				// rulePackId is written as it stands at tap time, and it is null if no value was
				// ever assigned.
				params.putString("gid",selectedGid);
				params.putString("rule_pack_id",rulePackId);
				EventBus.getDefault().post(new RulePackChosenEvent(""));
				activity.viewPager.setCurrentItem(1);
				break;
		}
	}


	/**
	 * Shows a loading dialog, then requests rule packs for the mode as text (16 becomes "16") in
	 * the current selectedGid, with an empty third argument.
	 */
	private void requestByMode(int mode) {
		DialogUtil.showLoadDialog(getActivity());
		api.requestRulepack("" + mode, selectedGid,"", new RulePackCallback(this));
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Assumes indicatorLayout has a child for every page; a swipe from 0 to 2 empties dot 0,
		// fills dot 2 and then sets currentPage to 2.
		indicatorLayout.getChildAt(currentPage).setBackgroundResource(R.drawable.iv_circle_no);
		indicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.iv_circle_yes);
		// Before the game list arrives, a swipe only moves the dot and resets the option
		// highlight, and selectedGid stays unchanged.
		if (gameModel != null) {
			selectedGid = gameModel.res.get(position).gid;
			requestByMode(4);
			EventBus.getDefault().post(new GameSelectedEvent(selectedGid));
		}
		option1Icon.setSelected(true);
		highlightOption(option1Icon);
		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	
}
