/*
 * Lists station entries by name, with a check icon on those whose isSelect is true. setData stores
 * the context and list and asks for a redraw. getView reuses rows through ViewHolder and sets the
 * icon and divider on every call, so no state carries between entries.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.SerchInStationModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

public class StationAdapter extends BaseAdapter {

    List<SerchInStationModel.ResEntity> shareList;
    private Context context;

    public void setData(Context context, List<SerchInStationModel.ResEntity> shareList) {


        this.context = context;
        this.shareList = shareList;

        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return shareList == null ? 0 : shareList.size();
    }

    @Override
    public Object getItem(int position) {
        return shareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_list_station,
                position, convertView);

        SerchInStationModel.ResEntity info = shareList.get(position);
        View iv = holder.getview(R.id.item_list_station_iv);
        holder.setTextview(R.id.item_list_station_name, info.name);

        //选中
        if (info.isSelect) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so names stay in line whether or not they are
            // selected.
            iv.setVisibility(View.INVISIBLE);
        }

        //分割线
        if (position == shareList.size() - 1) {
            // The divider shows only under the last row; with 5 stations only position 4 gets it.
            holder.getview(R.id.item_line).setVisibility(View.VISIBLE);
        } else {
            holder.getview(R.id.item_line).setVisibility(View.GONE);
        }

        return holder.getContentView();

    }
}
