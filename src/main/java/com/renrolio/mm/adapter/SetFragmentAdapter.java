package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Rows pairing a rule name with its start setting.
 */
public class SetFragmentAdapter extends BaseAdapter {
    Context context;
    List<TimeRulePackModel.ResEntity> res;




    public void setData(Context context, List<TimeRulePackModel.ResEntity> res) {
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TimeRulePackModel.ResEntity> getList(){

        return  res;
    }


    @Override
    public int getCount() {
        return res==null?0:res.size();
    }

    @Override
    public Object getItem(int position) {
        return res.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context,parent, R.layout.item_set,position,convertView);

        TimeRulePackModel.ResEntity res1=res.get(position);




        holder.setTextview(R.id.item_set_left,res1.name);

        // isNow takes precedence over time. Otherwise the placeholder "请选择时间" is shown as is, and
        // any other time is formatted by DateSwitchUtil.getStringMonthAndhoure.
        if(res1.isNow){
            holder.setTextview(R.id.item_set_right,"立即开始");
        }else {
            // time must be non-null whenever isNow is false.
            if(res1.time.equals("请选择时间")){
                holder.setTextview(R.id.item_set_right,"请选择时间");
            }else {
                holder.setTextview(R.id.item_set_right,DateSwitchUtil.getStringMonthAndhoure(res1.time));
            }
        }


        return holder.getContentView();
    }
}
