/*
 * Turns a list of timeline entries into list rows. setData stores the context and list and asks
 * for a redraw. getView reuses rows through ViewHolder, colours the time and title by the entry's
 * step, shows the bottom content text only for "appeal" entries, and shows the divider only under
 * the last row. getView reads context, so setData must run before any row is drawn.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.Model.MonitorDetailModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

public class MonitorDetailAdapter extends BaseAdapter {
    List<MonitorDetailModel.ResEntity.TimeLineEntity> list;
    private Context context;

    public void setData(Context context, List<MonitorDetailModel.ResEntity.TimeLineEntity> list) {
        this.list = list;
        this.context = context;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list yet this reports zero rows, so getView is not asked for any position until
        // setData supplies one.
        return list == null ? 0 : list.size();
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

        // convertView lets ViewHolder return a recycled row, so every branch below sets both
        // colours and the bottom view's visibility; otherwise state from an earlier entry would
        // carry over.
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_monitor_detail,
                position, convertView);

        TextView right = (TextView) holder.getview(R.id.item_monitor_detail_right);
        TextView left = (TextView) holder.getview(R.id.item_monitor_detail_left);
        TextView bottom = (TextView) holder.getview(R.id.item_monitor_detail_bottom);

        MonitorDetailModel.ResEntity.TimeLineEntity info = list.get(position);


        // step must not be null because equals is called on it. "confirm_points" is drawn blue,
        // "appeal" violet with its content, and any other step black1.
        if (info.step.equals("confirm_points")) {
            left.setTextColor(context.getResources().getColor(R.color.color_blue));
            right.setTextColor(context.getResources().getColor(R.color.color_blue));
            holder.setTextview(R.id.item_monitor_detail_left, DateSwitchUtil.getStringDate(info.time))
                    .setTextview(R.id.item_monitor_detail_right, info.title);
            bottom.setVisibility(View.GONE);

        } else if (info.step.equals("appeal")) {

            left.setTextColor(context.getResources().getColor(R.color.violet));
            right.setTextColor(context.getResources().getColor(R.color.violet));
            holder.setTextview(R.id.item_monitor_detail_left, DateSwitchUtil.getStringDate(info.time))
                    .setTextview(R.id.item_monitor_detail_right, info.title);
            // Only appeal rows show the bottom view. The other branches set it to GONE so a reused
            // appeal row does not keep its old content.
            bottom.setVisibility(View.VISIBLE);
            bottom.setText(info.content);
        } else {
            left.setTextColor(context.getResources().getColor(R.color.black1));
            right.setTextColor(context.getResources().getColor(R.color.black1));
            holder.setTextview(R.id.item_monitor_detail_left, DateSwitchUtil.getStringDate(info.time))
                    .setTextview(R.id.item_monitor_detail_right, info.title);
            bottom.setVisibility(View.GONE);
        }

        // The divider shows only under the last row; with 4 entries only position 3 gets it.
        if (position == list.size() - 1) {
            holder.getview(R.id.item_line).setVisibility(View.VISIBLE);
        } else {
            holder.getview(R.id.item_line).setVisibility(View.GONE);
        }
        return holder.getContentView();
    }
}
