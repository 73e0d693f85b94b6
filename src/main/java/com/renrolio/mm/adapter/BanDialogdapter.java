package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.R;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for the ban dialog using the item_pick layout. Selected rows are green; unselected rows
 * are red with the red tick.
 */
public class BanDialogdapter extends BaseAdapter {
    Context context;
    List<GetHeroModel.ResEntity> list;

    public void setData(Context context, List<GetHeroModel.ResEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, parent, R.layout.item_pick, position, convertView);
        GetHeroModel.ResEntity resEntity = list.get(position);
        View item_pick_layout = viewHolder.getview(R.id.item_pick_layout);
        ImageView item_pick_layout_yes = (ImageView) viewHolder.getview(R.id.item_pick_layout_yes);
        TextView item_pick_tv = (TextView) viewHolder.getview(R.id.item_pick_tv);
        ImageView item_pick_iv = (ImageView) viewHolder.getview(R.id.item_pick_iv);
        // Tick visibility is never changed here. Only its image switches between the green and red
        // versions.
        if (resEntity.isselcect) {
            item_pick_layout.setBackgroundResource(R.drawable.iv_circle_green);
            item_pick_layout_yes.setImageResource(R.drawable.iv_circle_green_yes);
            item_pick_tv.setTextColor(context.getResources().getColor(R.color.color_green));
        } else {
            item_pick_layout.setBackgroundResource(R.drawable.iv_circle_red);
            item_pick_layout_yes.setImageResource(R.drawable.iv_circle_red_yes);
            item_pick_tv.setTextColor(context.getResources().getColor(R.color.downred));
        }
        // protrait is a relative path joined to IMAGE_BASR_URL.
        ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL + resEntity.protrait, item_pick_iv, ImagerLoaderHelper.getInstance().getOptions());
        item_pick_tv.setText(resEntity.full_name_cn);
        return viewHolder.getContentView();
    }
}
