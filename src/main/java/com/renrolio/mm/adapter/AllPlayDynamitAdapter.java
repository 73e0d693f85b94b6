package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.DongTaiListModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Adapter for the dynamic feed, showing time, produce_name, title and icon per row.
 */
public class AllPlayDynamitAdapter extends BaseAdapter {
    Context context;
    List<DongTaiListModel.ResEntity> res;

    public void setData(Context context, List<DongTaiListModel.ResEntity> res) {
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return res != null ? res.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object, so getItem always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, parent, R.layout.item_alldynamict, position, convertView);
        DongTaiListModel.ResEntity resEntity = res.get(position);
        // time is formatted to month-and-hour text by DateSwitchUtil. The setters chain on the
        // same holder.
        viewHolder.setTextview(R.id.item_alldynamict_time, DateSwitchUtil.getStringMonthAndhoure(resEntity.time))
                .setTextview(R.id.item_alldynamict_name, resEntity.produce_name)
                .setTextview(R.id.item_alldynamict_dynamict, resEntity.title);
        viewHolder.setImageUrl(R.id.shandain, resEntity.icon);

        return viewHolder.getContentView();
    }
}
