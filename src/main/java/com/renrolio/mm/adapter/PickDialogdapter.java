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
 * Grid of heroes. Each entry's isselcect flag alone decides whether it is drawn highlighted.
 */
public class PickDialogdapter extends BaseAdapter {
    Context context;
    List<GetHeroModel.ResEntity> list;

    public void setData(Context context, List<GetHeroModel.ResEntity> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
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
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_pick, position, convertView);

        GetHeroModel.ResEntity res=list.get(position);
        View rl=holder.getview(R.id.item_pick_layout);
        View rl_yes=holder.getview(R.id.item_pick_layout_yes);
        TextView tv= (TextView) holder.getview(R.id.item_pick_tv);

        ImageView iv= (ImageView) holder.getview(R.id.item_pick_iv);

        // Background, tick overlay and text colour are set in both branches. A recycled row would
        // otherwise keep the look of the entry it showed before.
        if(res.isselcect){
            rl.setBackgroundResource(R.drawable.iv_circle_orange);
            rl_yes.setVisibility(View.VISIBLE);
            tv.setTextColor(context.getResources().getColor(R.color.color_yellow));
        }else {
            rl.setBackgroundResource(R.drawable.iv_circle_gray);
            rl_yes.setVisibility(View.GONE);
            tv.setTextColor(context.getResources().getColor(R.color.black));
        }

        // protrait is joined to NetDomainName.IMAGE_BASR_URL by plain concatenation, so any
        // separator must already be in one of the two.
        ImageLoader.getInstance().displayImage(NetDomainName.IMAGE_BASR_URL+res.protrait,iv, ImagerLoaderHelper.getInstance().getOptions());
        tv.setText(res.full_name_cn);



        return holder.getContentView();
    }
}
