/*
 * Lists the missing-player counts that can be chosen in a "找不到人了" appeal, one row per string.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 申诉“找不到人了”：可选的缺席人数，每行一个
 */
public class NoPeopleAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public void setData(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty until setData runs.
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
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_no_people, position, convertView);
        // Example: the string "2" shows as 缺少2人; the entry is inserted as it is, so a null entry
        // would read 缺少null人.
        holder.setTextview(R.id.item_no_people_tv, "缺少" + list.get(position) + "人");
        return holder.getContentView();
    }
}
