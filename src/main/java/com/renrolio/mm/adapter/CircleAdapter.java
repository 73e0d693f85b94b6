/*
 * An adapter over CircleDayBean rows that shows each row's day number, taken from its position,
 * and its daytime text. setData swaps in both the context and the list, then refreshes the view.
 * Before setData is called the count is 0, so no row is requested.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.R;
import com.renrolio.mm.bean.CircleDayBean;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 循环赛每一天的比赛时间：左边第几天，右边选好的时间（没选时是“请选择时间”）
 */
public class CircleAdapter extends BaseAdapter {
    private Context context;
    private List<CircleDayBean> list;

    /**
     * getView needs the context to inflate rows, so it is set together with the list.
     */
    public void setData(Context context, List<CircleDayBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_circle, position, convertView);
        CircleDayBean bean = list.get(position);
        // Day labels count from 1, so position 0 shows 第1天.
        holder.setTextview(R.id.item_circle_day, "第" + (position + 1) + "天")
                .setTextview(R.id.item_circle_time, bean.daytime);
        return holder.getContentView();
    }
}
