/*
 * Shows HomeTopBean games, each with a selection mark. setData stores the context and list and
 * asks for a redraw, and getView fills each reused row. The first row shows its name as text, and
 * every later row shows its logo drawable instead. The mark follows isselect, and the divider
 * shows only under the last row. The adapter only reads isselect and never changes it.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.bean.HomeTopBean;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

//选择游戏
public class SelectGameAdapter extends BaseAdapter {

    private List<HomeTopBean> gamelist;
    private Context context;

    public void setData(Context context, List<HomeTopBean> gamelist) {

        this.context = context;
        this.gamelist = gamelist;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gamelist == null ? 0 : gamelist.size();
    }

    @Override
    public Object getItem(int position) {
        return gamelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_list_selectgame,
                position, convertView);

        HomeTopBean info = gamelist.get(position);

        if (info.isselect) {
            holder.getview(R.id.item_selectGame_select).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so rows line up whether selected or not.
            holder.getview(R.id.item_selectGame_select).setVisibility(View.INVISIBLE);
        }

        TextView tv = (TextView) holder.getview(R.id.item_selectGame_tv);
        ImageView getview = (ImageView) holder.getview(R.id.item_selectGame_game);
        // Position 0 is drawn from name. From position 1 on, logo is used as a drawable resource
        // id, and the text view is hidden.
        if (position != 0) {
            getview.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            getview.setImageResource(info.logo);

        } else {
            getview.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(info.name);
        }

        // The divider shows only under the last row; with 3 games, only position 2 gets it.
        if (position == gamelist.size() - 1) {
            holder.getview(R.id.item_line).setVisibility(View.VISIBLE);
        } else {
            holder.getview(R.id.item_line).setVisibility(View.GONE);
        }

        return holder.getContentView();

    }
}
