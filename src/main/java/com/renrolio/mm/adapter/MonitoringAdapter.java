package com.renrolio.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.AppalListModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists match entries, each showing the title plus the first red-side and first blue-side gamer's
 * name and portrait.
 */
public class MonitoringAdapter extends BaseAdapter {
    Context context;
    List<AppalListModel.ResEntity> res;


    public void setData(Context context, List<AppalListModel.ResEntity> res) {
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before setData runs, shows as an empty list.
        return res == null ? 0 : res.size();
    }

    @Override
    public Object getItem(int position) {
        return res.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, parent, R.layout.item_allsite, position, convertView);

        AppalListModel.ResEntity apparlmodel=res.get(position);
        TextView tv_isxuan= (TextView) holder.getview(R.id.item_monitoring_tv_changci);
        tv_isxuan.setTextColor(context.getResources().getColor(R.color.color_violet));
        // Only the first gamer of each side is shown. A null or empty side list gives a blank name
        // instead of throwing.
        holder.setTextview(R.id.item_monitoring_tv_changci,apparlmodel.title)

                .setTextview(R.id.item_monitoring_tv1,(apparlmodel.red_gamer_ary!=null && apparlmodel.red_gamer_ary.size()>=1)? apparlmodel.red_gamer_ary.get(0).name:"")
                .setTextview(R.id.item_monitoring_tv2,(apparlmodel.blue_gamer_ary!=null && apparlmodel.blue_gamer_ary.size()>=1)?apparlmodel.blue_gamer_ary.get(0).name:"");

        //加载红蓝队头像
        ImageView iv1= (ImageView) holder.getview(R.id.item_monitoring_iv1);
        ImageView iv2= (ImageView) holder.getview(R.id.item_monitoring_iv2);
        // Same guard for portraits. The call is still made with an empty string, so a recycled row
        // does not keep the previous row's image.
        ImageLoader.getInstance().displayImage((apparlmodel.red_gamer_ary!=null && apparlmodel.red_gamer_ary.size()>=1)?apparlmodel.red_gamer_ary.get(0).portrait:"",iv1, ImagerLoaderHelper.getInstance().getOptions());
        ImageLoader.getInstance().displayImage((apparlmodel.blue_gamer_ary!=null && apparlmodel.blue_gamer_ary.size()>=1)?apparlmodel.blue_gamer_ary.get(0).portrait:"",iv2,ImagerLoaderHelper.getInstance().getOptions());



        return holder.getContentView();
    }
}
