/*
 * Builds MacthActivity's game tabs from a GameModel reply. Each game in res becomes one tab titled
 * with its full_name_cn, plus one ListViewFragment whose arguments carry the game's gid under
 * "id". The titles and fragments are filled in the same loop, so title i always matches fragment
 * i. Both lists go to a FragmentAdapter on the view pager, which the tab strip then follows. On an
 * error only a toast is shown.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renrolio.mm.Model.GameModel;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.fragment.ListViewFragment;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class GameListCallback extends EmptyResponseCallback {

	final MacthActivity activity;

	GameListCallback(MacthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {
		showGameTabs((GameModel) o);
	}

	public void showGameTabs(GameModel tempModel) {
		super.onSuccess(tempModel);
		List<String> list_Title = new ArrayList<String>();
		List<Fragment> listFragment = new ArrayList<Fragment>();
		// An empty res gives the pager an adapter with no pages.
		for (int i = 0; i < tempModel.res.size(); i++) {
			list_Title.add(tempModel.res.get(i).full_name_cn);
			ListViewFragment tabfragment = new ListViewFragment();
			Bundle mbundle = new Bundle();
			mbundle.putString("id", tempModel.res.get(i).gid);
			tabfragment.setArguments(mbundle);
			listFragment.add(tabfragment);
		}
		FragmentAdapter adapter = new FragmentAdapter(
				activity.getSupportFragmentManager(), listFragment, list_Title);
		activity.viewPager.setAdapter(adapter);
		activity.tabStrip.setViewPager(activity.viewPager);
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(activity, json.msg);
	}
}
