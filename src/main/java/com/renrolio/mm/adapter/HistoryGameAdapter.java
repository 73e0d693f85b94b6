/*
 * Shows the user's past matches in a ListView that has a refresh header. setData sets the Context
 * and the list, and addData grows that same list by one more page. getView draws row i from
 * list.get(i) with a background picked by match and game id, the Chinese name and the status text.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrolio.mm.Model.MatchHistoryModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.SetBgUtils;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 我的历史比赛：背景、名称和状态。列表上方有刷新头，所以getItem收的是ListView里的位置。
 */
public class HistoryGameAdapter extends BaseAdapter {
    List<MatchHistoryModel.ResEntity.ListEntity> list;
    Context context;

    public void setData(Context context, List<MatchHistoryModel.ResEntity.ListEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    /** 加下一页 */
    public void addData(List<MatchHistoryModel.ResEntity.ListEntity> list) {
        // Appends into the list given to setData, so setData must have run first; the caller's
        // list object is itself grown.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty until setData runs.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: a tap on ListView position 1, the first row under the header, returns
        // list.get(0).
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_current, position, convertView);
        MatchHistoryModel.ResEntity.ListEntity res = list.get(position);
        // The background is chosen by SetBgUtils from the pair match_id and game_id.
        SetBgUtils.setBg((ImageView) holder.getview(R.id.item_current_bg), res.match_id, res.game_id, context);
        holder.setTextview(R.id.item_current_name, res.name_cn)
                .setTextview(R.id.item_current_status, res.status_msg);
        return holder.getContentView();
    }
}
