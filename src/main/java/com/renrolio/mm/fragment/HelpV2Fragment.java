/*
 * Shows the help list using a fixed list built in getData, not one from the arguments. The list
 * holds three references to one ListEntity, so every row shows the same image and name. Tapping a
 * row opens HelpDetailAct with that entry's img and name, the name under the key "title".
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.Model.HelpModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.me.HelpDetailAct;
import com.renrolio.mm.adapter.HelpAdapter;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 *
 */
public class HelpV2Fragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private ListView listView;

	private HelpModel.ResEntity data;
	private HelpAdapter adapter;

	private TextView numberView;

	private ImageView topView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_help,container,false);
	}

	@Override
	public void getData() {

		// The same object is added three times, so changing one entry changes every row.
		List<HelpModel.ResEntity.ListEntity> lists = new ArrayList<HelpModel.ResEntity.ListEntity>();
		HelpModel.ResEntity.ListEntity listEntity = new HelpModel.ResEntity.ListEntity();
		listEntity.img = "http://pic36.nipic.com/20131217/6704106_233034463381_2.jpg";
		listEntity.name = "我是看看";
		lists.add(listEntity);
		lists.add(listEntity);
		lists.add(listEntity);
		// Kept in data so onItemClick can look up the tapped row by position.
		data = new HelpModel.ResEntity();
		data.list = lists;
		adapter.setData(getActivity(), lists);
		listView.setAdapter(adapter);
	}

	@Override
	public void setClickLister() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onViewCreated(View view) {
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews() {
		listView = (ListView) getView().findViewById(R.id.match_frag_lv);
		numberView = (TextView)getView().findViewById(R.id.match_frag_number);
		topView =  (ImageView) getView().findViewById(R.id.match_frag_xuanfu);
		numberView.setVisibility(View.GONE);
		topView.setVisibility(View.GONE);
		adapter = new HelpAdapter();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!ClickUtil.isFastClick())
			return;
		// Every valid position, 0 to 2, resolves to the same shared entry.
		HelpModel.ResEntity.ListEntity listEntity = data.list.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("img", listEntity.img);
		bundle.putString("title", listEntity.name);
		ActivityTools.goNextActivity(getActivity(), HelpDetailAct.class, bundle);
	}


}
