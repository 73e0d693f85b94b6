/*
 * Lists SingupModel entries in item_matchhis rows, each showing its unit_name. The tag given to
 * setData hides item_matchhis_iv when 1 and shows it when 2. The divider shows only under the last
 * row, and rows are reused through ViewHolder.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.SingupModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

public class SingipAdapter extends BaseAdapter {


    List<SingupModel.ResEntity> list;
    private Context context;
    private int tag;

    public void setData(Context context, List<SingupModel.ResEntity> res, int tag) {

        this.context = context;
        this.list = res;
        // The tag applies to every row and is read again in each getView call.
        this.tag = tag;


        this.notifyDataSetChanged();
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

        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_matchhis,
                position, convertView);

        if (position == list.size() - 1) {
            holder.getview(R.id.item_line).setVisibility(View.VISIBLE);
        } else {
            holder.getview(R.id.item_line).setVisibility(View.GONE);
        }
        // Only 1 and 2 change the icon. With any other tag, the icon keeps whatever visibility the
        // reused or newly inflated row already has.
        if (tag == 1) {


            holder.getview(R.id.item_matchhis_iv).setVisibility(View.GONE);
        } else if (tag == 2) {
            holder.getview(R.id.item_matchhis_iv).setVisibility(View.VISIBLE);

        }
        // Each row shows only the unit_name of its entry.
        holder.setTextview(R.id.item_matchhis_name, list.get(position).unit_name);

        return holder.getContentView();

    }
}
