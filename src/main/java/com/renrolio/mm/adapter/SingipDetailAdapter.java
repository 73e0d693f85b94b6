/*
 * Lists the members of a signed-up team, one row each with avatar, nickname and game account.
 * setData gives the Context and list and redraws, and getView binds the portrait URL and the two
 * texts in one chained call on the holder.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.SingupModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 报名队伍的队员：头像、昵称和游戏账号
 */
public class SingipDetailAdapter extends BaseAdapter {
    private Context context;
    private List<SingupModel.ResEntity.GamerInfoAryEntity> list;

    public void setData(Context context, List<SingupModel.ResEntity.GamerInfoAryEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty until setData runs.
        return list == null ? 0 : list.size();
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
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_singup_detail, position, convertView);
        SingupModel.ResEntity.GamerInfoAryEntity entity = list.get(position);
        // The portrait is passed as a URL; each holder setter returns the holder, which allows the
        // chain.
        holder.setImageUrl(R.id.item_singup_detail_iv, entity.portrait)
                .setTextview(R.id.item_singup_detail_name, entity.name)
                .setTextview(R.id.item_singup_detail_account, entity.game_account);
        return holder.getContentView();
    }
}
