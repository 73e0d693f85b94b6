package com.renrolio.mm.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.AllsiteModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for match rows. status chooses between a button row, a red/blue score row and a plain
 * row.
 */
public class AllSiteAdapter extends BaseAdapter {
    Context context;
    List<AllsiteModel.ResEntity.ListEntity> list;


    public void setData(Context context, List<AllsiteModel.ResEntity.ListEntity> list) {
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
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, parent, R.layout.item_allsite, position, convertView);
        AllsiteModel.ResEntity.ListEntity listEntity = list.get(position);
        View item_monitoring_bt = viewHolder.getview(R.id.item_monitoring_bt);
        View item_monitoring_layout_number = viewHolder.getview(R.id.item_monitoring_layout_number);
        TextView item_monitoring_tv1_number= (TextView) viewHolder.getview(R.id.item_monitoring_tv1_number);
        TextView item_monitoring_tv2_number= (TextView) viewHolder.getview(R.id.item_monitoring_tv2_number);
        View item_allstite_right= (View) viewHolder.getview(R.id.item_allstite_right);
        TextView item_monitoring_tv_changci=(TextView)viewHolder.getview(R.id.item_monitoring_tv_changci) ;
        // status must be non-null. "-3" shows the button with a violet title. "20" shows red_win
        // and blue_win with a black1 title. Any other value hides both and uses a blue title.
        if (listEntity.status.equals("-3")){
            // Every branch sets the visibility of all three views and the title color, because
            // recycled rows keep old state.
            item_monitoring_bt.setVisibility(View.VISIBLE);
            item_monitoring_layout_number.setVisibility(View.GONE);
            item_allstite_right.setVisibility(View.GONE);
            item_monitoring_tv_changci.setTextColor(context.getResources().getColor(R.color.color_violet));
        }else if (listEntity.status.equals("20")){
            item_monitoring_bt.setVisibility(View.GONE);
            item_monitoring_layout_number.setVisibility(View.VISIBLE);
            item_allstite_right.setVisibility(View.VISIBLE);
            item_monitoring_tv1_number.setText(listEntity.red_win);
            item_monitoring_tv2_number.setText(listEntity.blue_win);
            item_monitoring_tv_changci.setTextColor(context.getResources().getColor(R.color.black1));
        }else{
            item_monitoring_bt.setVisibility(View.GONE);
            item_monitoring_layout_number.setVisibility(View.GONE);
            item_allstite_right.setVisibility(View.GONE);
            item_monitoring_tv_changci.setTextColor(context.getResources().getColor(R.color.blue));
        }
        Log.e("ds",""+(listEntity.blue_gamer_ary==null?0:listEntity.blue_gamer_ary.size()));
        // A null or empty red or blue gamer list shows an empty name instead of failing.
        viewHolder.setTextview(R.id.item_monitoring_tv_changci, listEntity.title)
                .setTextview(R.id.item_monitoring_tv1, listEntity.red_gamer_ary==null||listEntity.red_gamer_ary.size()==0?"":listEntity.red_gamer_ary.get(0).name)
                .setTextview(R.id.item_monitoring_tv2,listEntity.blue_gamer_ary==null||listEntity.blue_gamer_ary.size()==0?"": listEntity.blue_gamer_ary.get(0).name);
        ImageView iv1 = (ImageView) viewHolder.getview(R.id.item_monitoring_iv1);
        ImageView iv2 = (ImageView) viewHolder.getview(R.id.item_monitoring_iv2);
        // The same empty-list check passes an empty image URI, so the image view is still given a
        // load request.
        ImageLoader.getInstance().displayImage(listEntity.red_gamer_ary==null||listEntity.red_gamer_ary.size()==0?"":listEntity.red_gamer_ary.get(0).portrait, iv1, ImagerLoaderHelper.getInstance().getOptions());
        ImageLoader.getInstance().displayImage(listEntity.blue_gamer_ary==null||listEntity.blue_gamer_ary.size()==0?"":listEntity.blue_gamer_ary.get(0).portrait, iv2, ImagerLoaderHelper.getInstance().getOptions());

        return viewHolder.getContentView();
    }

    /**
     * Appends to the current list in place. setData must first have supplied a mutable, non-null
     * list.
     */
    public void addData(List<AllsiteModel.ResEntity.ListEntity> res) {
        list.addAll(res);
        notifyDataSetChanged();
    }
}
