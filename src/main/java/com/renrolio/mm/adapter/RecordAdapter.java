package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.RecordModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Lists record entries with status, opponent, title, start time and opponent portrait.
 */
public class RecordAdapter extends BaseAdapter {
        Context context;
        List<RecordModel.ResEntity.ListEntity> res;


    public void setData(Context context, List<RecordModel.ResEntity.ListEntity> res) {
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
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
        ViewHolder holder = ViewHolder.get(context,parent, R.layout.item_record,position,convertView);
        RecordModel.ResEntity.ListEntity recordmodel = res.get(position);
        // Only the first opponent in op_gamer_ary is shown. A null or empty list gives a blank
        // name.
        holder.setTextview(R.id.item_record_tv_zt,recordmodel.status_msg)
                .setTextview(R.id.item_record_tv_name,(recordmodel.op_gamer_ary!=null && recordmodel.op_gamer_ary.size()!=0)?recordmodel.op_gamer_ary.get(0).name:"")
        .setTextview(R.id.item_record_tv_changci,recordmodel.title)
        .setTextview(R.id.item_record_tv_time, DateSwitchUtil.getStringTime(recordmodel.start_time));
       // The same guard applies to the portrait: an empty string is passed when there is no
       // opponent.
       holder.setImageUrl(R.id.item_record_iv,((recordmodel.op_gamer_ary!=null && recordmodel.op_gamer_ary.size()!=0))?recordmodel.op_gamer_ary.get(0).portrait:"");

        return holder.getContentView();
    }
}
