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
 * Adapter where the pick string sets the color scheme for every row. Text is black in every case.
 */
public class BanInfodapter extends BaseAdapter {
    Context context;
    List<GetHeroModel.ResEntity> list;
    /**
     * pick must be non-null before the first getView, since it is compared with equals.
     */
    public String pick;


    /**
     * Keeps the caller's list reference and replaces pick together, so a single notify redraws
     * with the new scheme.
     */
    public void setData(Context context, List<GetHeroModel.ResEntity> list, String pick) {
        this.context = context;
        this.list = list;
        this.pick = pick;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, parent, R.layout.item_pick, position, convertView);
        GetHeroModel.ResEntity resEntity = list.get(position);
        View item_pick_layout = viewHolder.getview(R.id.item_pick_layout);
        ImageView item_pick_layout_yes = (ImageView) viewHolder.getview(R.id.item_pick_layout_yes);
        TextView item_pick_tv = (TextView) viewHolder.getview(R.id.item_pick_tv);
        ImageView item_pick_iv = (ImageView) viewHolder.getview(R.id.item_pick_iv);
        // "1" draws every row blue with the small blue tick, and "2" every row red with
        // iv_big_wen. Any other value makes only the last row red and the rest green. With 5
        // heroes and pick "0", row 4 is red and rows 0 to 3 are green.
        if (pick.equals("1")) {
            item_pick_layout.setBackgroundResource(R.drawable.iv_circle_blue);
            item_pick_layout_yes.setImageResource(R.drawable.iv_circle_small_blue_yes);
            item_pick_tv.setTextColor(context.getResources().getColor(R.color.black));
        } else if (pick.equals("2")) {
            item_pick_layout.setBackgroundResource(R.drawable.iv_circle_red);
            item_pick_layout_yes.setImageResource(R.drawable.iv_big_wen);
            item_pick_tv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            if (position == list.size() - 1) {
                item_pick_layout.setBackgroundResource(R.drawable.iv_circle_red);
                item_pick_layout_yes.setImageResource(R.drawable.iv_circle_red_yes);
                item_pick_tv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                item_pick_layout.setBackgroundResource(R.drawable.iv_circle_green);
                item_pick_layout_yes.setImageResource(R.drawable.iv_circle_green_yes);
                item_pick_tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

        // protrait is a relative path joined to IMAGE_BASR_URL.
        ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL + resEntity.protrait, item_pick_iv, ImagerLoaderHelper.getInstance().getOptions());
        item_pick_tv.setText(resEntity.full_name_cn);
        return viewHolder.getContentView();
    }
}
