package com.renrolio.mm.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Search results; the first match of keywords inside each name is coloured blue.
 */
public class SerchaAdapter extends BaseAdapter {
   private Context context;
   private List<MatchModel.ResEntity.ListEntity> list;
   private String keywords;
   private View.OnClickListener listener;

    public void setData(Context context, List<MatchModel.ResEntity.ListEntity> list,String keywords) {
        this.list = list;
        this.context=context;
        this.keywords=keywords;
        notifyDataSetChanged();
    }

    public void setLisener(View.OnClickListener lisener){
        this.listener=lisener;
    }




    @Override
    public int getCount() {
        return list==null?0:list.size();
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
        ViewHolder holder=ViewHolder.get(context,parent, R.layout.item_serch,position,convertView);

        TextView tv= (TextView) holder.getview(R.id.item_matchhis_name);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));


        SpannableStringBuilder style = new SpannableStringBuilder(list.get(position).name_cn);

        // indexOf finds only the first occurrence. For example, name "ABCAB" with keywords "AB"
        // gives pos 0, and the span covers 0 to 2 with the end exclusive.
        int pos=list.get(position).name_cn.indexOf(keywords);
        if(pos!=-1){
            style.setSpan(colorSpan,pos,pos+keywords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(style);
        }else {
            tv.setText(list.get(position).name_cn);
        }


        return holder.getContentView();
    }
}
