/*
 * List adapter showing match rows in one of three styles picked by the tag passed to setData. Tag
 * 1 shows the two names and a status message in blue, tag 2 adds both sides' points with the
 * status in black1, and tag 3 shows the start time in grey and hides the item_matchhis_iv view.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.Model.MonitorListModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.StringMatcher;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

public class MonitorAdapter extends BaseAdapter {

	List<MonitorListModel.ResEntity.InDayEntity> list;
	private Context context;
	private int tag;

	public void setData(Context context, List<MonitorListModel.ResEntity.InDayEntity> list,int tag) {
		this.list = list;
		this.context = context;
		this.tag=tag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so rows are only built after setData has set the context.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context,
				parent, R.layout.item_monitor, position, convertView);
		TextView right = (TextView) holder.getview(R.id.item_monitor_right);
		View iv_right=holder.getview(R.id.item_matchhis_iv);
		// Only tags 1 to 3 set the colour; any other tag leaves both texts and the colour as the
		// recycled row had them.
		switch (tag){
			case 1:
				right.setTextColor(context.getResources().getColor(R.color.color_blue));
				break;
			case 2:
				right.setTextColor(context.getResources().getColor(R.color.black1));
				break;
			case 3:
				right.setTextColor(context.getResources().getColor(R.color.tv_gary));
				break;
		}
		if(position==list.size()-1){
			holder.getview(R.id.item_line).setVisibility(View.VISIBLE);
		}else{
			// Rows other than the last use INVISIBLE, so the divider still takes its space and
			// only the last row draws it.
			holder.getview(R.id.item_line).setVisibility(View.INVISIBLE);
		}
		MonitorListModel.ResEntity.InDayEntity info = list.get(position);
		if (tag==1) {
			holder.setTextview(R.id.item_monitor_left, StringMatcher.get7String(info.red_name)+" vs " + StringMatcher.get7String(info.blue_name))
					.setTextview(R.id.item_monitor_right,info.status_msg);
			iv_right.setVisibility(View.VISIBLE);
		}else if(tag==2){
			iv_right.setVisibility(View.VISIBLE);
			// Tag 2 writes the score between the names, e.g. points 2 and 1 give "red 2 : 1 blue",
			// with each name passed through StringMatcher.get7String.
			holder.setTextview(R.id.item_monitor_left, StringMatcher.get7String(info.red_name)+" "+info.red_points+" : "+info.blue_points+" "+StringMatcher.get7String(info.blue_name))
					.setTextview(R.id.item_monitor_right,info.status_msg);
		}else if(tag==3){
			iv_right.setVisibility(View.INVISIBLE);
			holder.setTextview(R.id.item_monitor_left, StringMatcher.get7String(info.red_name)+" vs "+StringMatcher.get7String(info.blue_name))
					.setTextview(R.id.item_monitor_right,DateSwitchUtil.getStringyear(info.start_time));
		}
		return holder.getContentView();
	}
}
