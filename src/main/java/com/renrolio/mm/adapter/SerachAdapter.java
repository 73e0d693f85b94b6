package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.SetBgUtils;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Match cards showing background, bold name, status icon, official badge, start time and server.
 */
public class SerachAdapter extends BaseAdapter {
    List<MatchModel.ResEntity.ListEntity> list;
    Context context;


    public void setData(Context context, List<MatchModel.ResEntity.ListEntity> list) {
        this.context=context;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. setData must already have supplied a non-null, modifiable list.
     */
    public void addData(List<MatchModel.ResEntity.ListEntity> list){
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context,parent,R.layout.item_match,position,convertView);
        MatchModel.ResEntity.ListEntity res=list.get(position);
        View imageView=holder.getview(R.id.item_match_iv_isxuan);

        //加载背景
        ImageView iv_bg= (ImageView) holder.getview(R.id.item_match_iv_background);
        SetBgUtils.setBg(iv_bg,res.match_id,res.game_id,context);

        TextView tv_isxuan= (TextView) holder.getview(R.id.item_match_tv_name);
        tv_isxuan.getPaint().setFakeBoldText(true);
        tv_isxuan.setText(res.name_cn);

        ImageView iv_zt= (ImageView) holder.getview(R.id.item_match_zt);
      // status is a numeric string. Only 6, 10 and 20 pick an icon; any other value leaves the
      // icon as it was. A non-numeric string throws NumberFormatException.
      switch (Integer.parseInt(res.status)){
          case 6:
              iv_zt.setImageResource(R.drawable.iv_zt_zabm);
              break;
          case 10:
              iv_zt.setImageResource(R.drawable.iv_zt_bisai);
              break;
          case 20:
              iv_zt.setImageResource(R.drawable.iv_zt_jieshu);
              break;
      }

        View bottom=holder.getview(R.id.item_match_bottom);
        bottom.setBackgroundResource(R.color.white);
        // Only the last row shows the bottom strip. It is set on every bind because rows are
        // reused.
        if(position==(list.size()-1)){
            bottom.setVisibility(View.VISIBLE);
        }else {
            bottom.setVisibility(View.GONE);
        }


        // Only the exact string "1" counts as official. A null value simply hides the badge.
        if("1".equals(res.official_match)){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }

        holder.setTextview(R.id.item_match_tv_time,res.start_date_msg)
                .setTextview(R.id.item_match_tv_server,res.server_name);


        return holder.getContentView();
    }
}
