package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.AllRankingModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * Ranking adapter showing the rank text plus the first gamer's name and portrait.
 */
public class AllRankingAdapter extends BaseAdapter {
    Context context;
    List<AllRankingModel.ResEntity> res;


    public void setData(Context context, List<AllRankingModel.ResEntity> res) {
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return res != null ? res.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, parent, R.layout.item_allranking, position, convertView);
        AllRankingModel.ResEntity resEntity = res.get(position);
        // Every entry must have a non-empty gamer_ary, because only its first gamer is read.
        viewHolder.setTextview(R.id.item_allranking_tv_mingci, resEntity.rank_str)
        .setTextview(R.id.item_allranking_tv_name,resEntity.gamer_ary.get(0).name)
        .setImageUrl(R.id.item_allranking_iv,resEntity.gamer_ary.get(0).portrait);
        return viewHolder.getContentView();
    }
}
