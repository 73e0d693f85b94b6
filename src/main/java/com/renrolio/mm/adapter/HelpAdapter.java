/*
 * Lists help entries in a ListView, one row per entry, showing the entry's name in item_bangzhu.
 * setData supplies both the Context used to inflate rows and the list, so it must run before the
 * first row is drawn.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.HelpModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 帮助条目列表，每行一个标题
 */
public class HelpAdapter extends BaseAdapter {
    private Context context;
    private List<HelpModel.ResEntity.ListEntity> list;

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws.
     */
    public void setData(Context context, List<HelpModel.ResEntity.ListEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be attached before any data arrives.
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
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_bangzhu, position, convertView);
        holder.setTextview(R.id.item_bangzhu_tv, list.get(position).name);
        return holder.getContentView();
    }
}
