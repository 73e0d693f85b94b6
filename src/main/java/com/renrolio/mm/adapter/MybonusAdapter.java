package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.Model.CreditsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Lists credit records with title, subtitle and a signed amount.
 */
public class MybonusAdapter extends BaseAdapter {
    private  Context context;
    List<CreditsModel.ResEntity.ListEntity> list;

    public void setData(Context context, List<CreditsModel.ResEntity.ListEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the current list. setData must already have supplied a non-null,
     * modifiable list.
     */
    public void addData(List<CreditsModel.ResEntity.ListEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return list == null?0: list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder= ViewHolder.get(context,parent, R.layout.item_integral,position,convertView);
        CreditsModel.ResEntity.ListEntity list1=list.get(position);
        TextView rigth= (TextView) holder.getview(R.id.item_integral_right_tv1);
        holder.setTextview(R.id.item_integral_left_tv1,list1.title)
                .setTextview(R.id.item_integral_left_tv2,list1.sub_title)
                .setTextview(R.id.item_integral_right_tv1,list1.money);
        // Any "-" in the amount draws it red, otherwise blue. For example, "-20" is red and "20"
        // is blue. Both branches set the colour because a recycled row keeps the last one.
        if (!list1.money.contains("-")){
            rigth.setTextColor(context.getResources().getColor(R.color.color_blue));
        }else {
            rigth.setTextColor(context.getResources().getColor(R.color.red));
        }


        return holder.getContentView();
    }
}
