/*
 * Lists a match's notice records, one row each, with the publish time run through
 * DateSwitchUtil.getStringTime and the notice content. setData gives the Context and the list
 * together and redraws; until then the list is null and getCount reports zero rows.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.Model.GetNoticeModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 比赛公告记录：发布时间和内容
 */
public class NoticeRecordAdapter extends BaseAdapter {
    private Context context;
    private List<GetNoticeModel.ResEntity.ListEntity> list;

    public void setData(Context context, List<GetNoticeModel.ResEntity.ListEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Position maps straight to the list index, with no header offset.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_notice_record, position, convertView);
        GetNoticeModel.ResEntity.ListEntity entity = list.get(position);
        // entity.time goes through DateSwitchUtil.getStringTime for display instead of being shown
        // raw.
        holder.setTextview(R.id.item_notice_record_time, DateSwitchUtil.getStringTime(entity.time))
                .setTextview(R.id.item_notice_record_content, entity.content);
        return holder.getContentView();
    }
}
