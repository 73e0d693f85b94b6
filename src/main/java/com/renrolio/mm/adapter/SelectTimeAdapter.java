package com.renrolio.mm.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Day cells for picking a date, using the same check and isselect scheme as the hour cells.
 */
public class SelectTimeAdapter extends BaseAdapter {
    Context context;
    List<GetSelectModel.ResEntity.ListEntity> list ;

    public void setData(Context context, List<GetSelectModel.ResEntity.ListEntity> list) {
        this.context=context;
        this.list = list;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    /**
     * Returns the live list. Changes made through it show only after notifyDataSetChanged.
     */
    public  List<GetSelectModel.ResEntity.ListEntity> getList(){
        return list;
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context,parent,R.layout.item_tiem,position,convertView);
        GetSelectModel.ResEntity.ListEntity listEntity = list.get(position);
        TextView tv= (TextView) holder.getview(R.id.item_time_tv);
        if (tv.getTag(R.id.item_time_tv) == null) {
            tv.setTag(R.id.item_time_tv, tv.getTextSize());
        }
        // This label is replaced below when the entry is the current day.
        tv.setText(listEntity.d);
        if(listEntity.check==0){
            //说明 不可以选择
            tv.setTextColor(context.getResources()  .getColor(R.color.color_right));
        }else {
            tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        if(listEntity.isselect){
            tv.setBackgroundResource(R.color.color_green);
        }else {
            tv.setBackgroundResource(R.color.white);
        }
        // The current day shows "今天" at 16sp instead of d. item_time_line ends up hidden on every
        // row.
        if(listEntity.isnowtiem){
            tv.setTextSize(16);
            tv.setText("今天");
            holder.getview(R.id.item_time_line).setVisibility(View.GONE);
        }else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv.getTag(R.id.item_time_tv));
            holder.getview(R.id.item_time_line).setVisibility(View.GONE);
        }

        return holder.getContentView();
    }
}
