/*
 * Shows one game's matches on the home page. setData brings the Context, the list and a map of
 * state badges, and addData appends a further page to the same list. getView draws row i from
 * list.get(i): a background, a bold name, a badge picked from the status code, an official mark,
 * the start time and the server, and a bottom view that shows only on the last row.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import java.util.Map;

/**
 * 首页某个游戏的比赛列表：背景、名称、状态图、官方标志、开赛时间和服务器。
 * 列表上方有两个头部（刷新头和“共有几个比赛”），所以getItem收的是ListView里的位置。
 */
public class MatchAdapter extends BaseAdapter {
    List<MatchModel.ResEntity.ListEntity> list;
    Context context;
    /** 状态图："1"报名中(status 6)，"2"比赛中(status 10)，"3"已结束(status 20) */
    Map<String, Bitmap> imageCache;

    /**
     * The badge map is held by reference, so badges the caller puts in later show on the next
     * redraw.
     */
    public void setData(Context context, List<MatchModel.ResEntity.ListEntity> list, Map<String, Bitmap> imageCache) {
        this.context = context;
        this.list = list;
        this.imageCache = imageCache;
        notifyDataSetChanged();
    }

    /** 加下一页 */
    public void addData(List<MatchModel.ResEntity.ListEntity> list) {
        // Grows the list given to setData, so setData must have run first.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /** position是ListView里的位置，前两行是头部 */
    @Override
    public Object getItem(int position) {
        // Example: with both headers present, ListView position 2 is the first match, list.get(0).
        return list.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_match, position, convertView);
        MatchModel.ResEntity.ListEntity res = list.get(position);

        ImageView background = (ImageView) holder.getview(R.id.item_match_iv_background);
        SetBgUtils.setBg(background, res.match_id, res.game_id, context);

        TextView name = (TextView) holder.getview(R.id.item_match_tv_name);
        // Draws the name bold by thickening the strokes, which works even when the font has no
        // bold face.
        name.getPaint().setFakeBoldText(true);
        name.setText(res.name_cn);

        ImageView state = (ImageView) holder.getview(R.id.item_match_zt);
        // Any status other than the three codes, null included, leaves key null and the badge
        // hidden.
        String key = null;
        if ("6".equals(res.status)) {
            key = "1";
        } else if ("10".equals(res.status)) {
            key = "2";
        } else if ("20".equals(res.status)) {
            key = "3";
        }
        Bitmap stateBitmap = key == null ? null : imageCache.get(key);
        if (stateBitmap != null) {
            state.setImageBitmap(stateBitmap);
            state.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space so the row layout doesn't shift; it also clears a
            // badge left over on a reused row.
            state.setVisibility(View.INVISIBLE);
        }

        // Only official_match equal to "1" shows the mark; GONE also removes its space.
        holder.getview(R.id.item_match_iv_isxuan).setVisibility("1".equals(res.official_match) ? View.VISIBLE : View.GONE);
        View bottom = holder.getview(R.id.item_match_bottom);
        // Example: with 10 matches only position 9 shows the bottom view; after addData grows the
        // list to 20, position 9 hides it and position 19 shows it.
        bottom.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);

        holder.setTextview(R.id.item_match_tv_time, res.start_date_msg)
                .setTextview(R.id.item_match_tv_server, res.server_name);
        return holder.getContentView();
    }
}
