/*
 * Drives the search page's list in two modes chosen by flag: with 1 each row shows a history entry
 * and a delete button, with any other value only the text. setData sets the Context, the list and
 * the mode together. setLisener sets one listener that all delete buttons share.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.ViewHolder;

import java.util.List;

/**
 * 搜索页的列表：flag 1 是搜索历史（每行带删除按钮，按钮的tag是这条历史），flag 2 是搜索到的比赛名。
 */
public class SerchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int flag;
    private View.OnClickListener listener;

    public void setData(Context context, List<String> list, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    /** 删除按钮的点击 */
    public void setLisener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_fragment_serch, position, convertView);
        String text = list.get(position);
        holder.setTextview(R.id.item_fragment_serch_tv, text);
        View delete = holder.getview(R.id.item_serch_delect);
        // Visibility is set on every row, so a reused row view always matches the current mode.
        delete.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        // The tag and listener are set even while the button is hidden; two equal history strings
        // get equal tags, so the listener cannot tell them apart.
        delete.setTag(text);
        // Before setLisener is called the listener is null, and taps on the button do nothing.
        delete.setOnClickListener(listener);
        return holder.getContentView();
    }
}
