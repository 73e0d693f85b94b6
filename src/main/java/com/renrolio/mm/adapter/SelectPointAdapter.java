package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Hour cells for picking a time. Text colour follows check and background follows isselect, each
 * independently.
 */
public class SelectPointAdapter extends BaseAdapter {
   Context context;
    List<? extends GetSelectModel.ResEntity.Hour> list ;

    public void setData(Context context, List<? extends GetSelectModel.ResEntity.Hour> list) {
        this.context=context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    /**
     * Returns the live list, not a copy. Callers that change isselect on it must call
     * notifyDataSetChanged to redraw.
     */
    public List<? extends GetSelectModel.ResEntity.Hour> getList(){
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
        ViewHolder holder = ViewHolder.get(context,parent,R.layout.item_tiem2,position,convertView);
        GetSelectModel.ResEntity.Hour Hour = list.get(position);
        TextView tv= (TextView) holder.getview(R.id.item_time_tv);
       tv.setText(Hour.H);
        // A check of 0 marks an hour that cannot be chosen. Here it only changes the text colour,
        // so such a cell can still show as selected.
        if(Hour.check==0){
            //说明 不可以选择
            tv.setTextColor(context.getResources()  .getColor(R.color.color_right));
        }else {
            tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        if(Hour.isselect){
            tv.setBackgroundResource(R.color.color_green);
        }else {
            tv.setBackgroundResource(R.color.white);
        }

        return holder.getContentView();
    }
}
