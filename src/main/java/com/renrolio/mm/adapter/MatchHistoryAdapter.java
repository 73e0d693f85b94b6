/*
 * Lists match history under a one-row refresh header. Each row shows a background from match and
 * game id, the match name, and a fixed "PK赛" label shown only for PK matches. getView reads
 * list.get(i) directly, while getItem subtracts one for the header.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrolio.mm.Model.MatchHistoruModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.SetBgUtils;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 比赛历史：背景和比赛名。列表上方有刷新头，所以getItem收的是ListView里的位置。
 */
public class MatchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<MatchHistoruModel.ResEntity> list;

    /**
     * Replaces the list reference and redraws; this adapter has no append method.
     */
    public void setData(Context context, List<MatchHistoruModel.ResEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_current, position, convertView);
        MatchHistoruModel.ResEntity res = list.get(position);
        SetBgUtils.setBg((ImageView) holder.getview(R.id.item_current_bg), res.match_id, res.game_id, context);
        holder.setTextview(R.id.item_current_name, res.name_cn)
                .setTextview(R.id.item_current_status, "PK赛");
        // The label text never changes, so only its visibility differs: is_pk "1" shows it, and
        // any other value, null included, hides it with GONE.
        holder.getview(R.id.item_current_status).setVisibility("1".equals(res.is_pk) ? View.VISIBLE : View.GONE);
        return holder.getContentView();
    }
}
