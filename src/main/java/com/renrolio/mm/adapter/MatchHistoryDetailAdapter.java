/*
 * List adapter for the rows of a match history: setData supplies the context and entries and
 * refreshes the list, and getView binds each entry's start time, opponent name, score and result
 * into a recycled item_history_detail row.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchHistorydeiModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

public class MatchHistoryDetailAdapter extends BaseAdapter {
    List<MatchHistorydeiModel.ResEntity> res;
    private Context context;
    public void setData(Context context, List<MatchHistorydeiModel.ResEntity> res) {
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so getView never runs before setData has set the context.
        return res == null ? 0 : res.size();
    }

    @Override
    public Object getItem(int position) {
        return res.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context,
                parent, R.layout.item_history_detail, position, convertView);
        // The item_line view is shown only under the last row and hidden on all others, because a
        // recycled row may carry either state.
        if(position==res.size()-1){
            holder.getview(R.id.item_line).setVisibility(View.VISIBLE);
        }else{
            holder.getview(R.id.item_line).setVisibility(View.GONE);
        }
        MatchHistorydeiModel.ResEntity resEntity= res.get(position);
        // The score is left and right joined by a colon, e.g. 3 and 1 give "3:1".
        holder.setTextview(R.id.item_history_deatil_time,DateSwitchUtil.getStringyear(resEntity.start_time))
                .setTextview(R.id.item_history_deatil_name,resEntity.op_name)
                .setTextview(R.id.item_history_deatil_number,resEntity.left+":"+resEntity.right);
        final TextView iswin= (TextView) holder.getview(R.id.item_history_deatil_iswin);
        // Only is_win equal to 1 counts as a win (胜, blue); every other value shows 负 in grey.
        if(resEntity.is_win==1){
            iswin.setText("胜");
            iswin.setTextColor(context.getResources().getColor(R.color.blue));
        }else{
            iswin.setText("负");
            iswin.setTextColor(context.getResources().getColor(R.color.tv_gary));
        }
        return holder.getContentView();
    }
}
