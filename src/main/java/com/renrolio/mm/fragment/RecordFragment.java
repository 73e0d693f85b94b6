/*
 * Shows a match's record list: the layout is inflated, initViews binds the list, the count text
 * and the empty-state label, and getData asks the API for the signed-in user's records in the
 * match whose id comes in the fragment arguments under "match_id", handing the reply to a
 * RecordCallback built around this fragment.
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

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.RecordAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;

/**
 * 比赛记录
 */
public class RecordFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	TextView numberText;
	//	ListView
	ListView recordList;
	View numberLayout;
	//    适配器
	RecordAdapter adapter;
	private TextView emptyText;
	float offset;
	public boolean hasData;
	private ImageView matchIcon;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_record, container, false);
	}

	@Override
	public void getData() {
		// Fragment arguments must carry a "match_id" entry, since getArguments() is null when none
		// were supplied.
		api.requestRecord(AppGlobal.getInstance().getUserInfo().uid,getArguments().getString("match_id"),new RecordCallback(this));
	}

	@Override
	public void setClickLister() {
		recordList.setOnItemClickListener(this);
	}

	@Override
	public void onViewCreated(View view) {
		initViews(view);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews(View view) {

		numberLayout=view.findViewById(R.id.match_frag_number_layout);
		emptyText = ((TextView) view.findViewById(R.id.match_frag_lv_empty));
		recordList = (ListView) view.findViewById(R.id.match_frag_lv);
		// The list shows emptyText instead of rows whenever it has no adapter or its adapter
		// reports no items, so the label set below is what the user sees before any records load.
		recordList.setEmptyView(emptyText);
		emptyText.setText("本场暂无记录");
		numberText=((TextView) view.findViewById(R.id.match_frag_number));



		adapter=new RecordAdapter();


	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
