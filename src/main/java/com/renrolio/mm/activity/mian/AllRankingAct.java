/*
 * Shows the full ranking for one match. It inflates a title and a list, puts the name passed in
 * the intent into the title, and asks the api for the ranking of the intent's match_id with an
 * AllRankingCallback bound to this screen. On resume it writes its own name into shared
 * preferences. The DongTaiEvent handler shows an event only while that stored name is still
 * "AllRankingAct", so another screen that saves its name on resume takes over.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.AllRankingAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

/**
 * 排行榜页面(所有排行)
 */
public class AllRankingAct extends BaseActivity implements View.OnClickListener {
    ListView rankingList;
    private TextView titleView;
    AllRankingAdapter adapter;
    public static int allRankingPageId = 11;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        //需要填充的布局
        View view =  inflater.inflate(R.layout.activity_all_ranking,getParentContentLayout(),true);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        //获取相关的控件
        titleView= (TextView) findViewById(R.id.all_ranking_tv_name);
        rankingList= (ListView) findViewById(R.id.all_ranking_lv);
        adapter=new AllRankingAdapter();
    }


    /**
     * 检查Activity正在显示这个动态以便进行处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this,"AllRankingAct");
    }
    /**
     *接受动态事件
     */
    public  void onEventMainThread(DongTaiEvent event) {
            // Events with a null result, a null list or an empty list are dropped before the
            // screen-name check.
            if (event.model.res != null && event.model.res.list!=null&&event.model.res.list.size()!=0 && SharedPreferencesUtils.getActivityString(this, "0").equals("AllRankingAct")) {
                DtPublicShow.showDt(this, event);
            }
    }
    @Override
    protected void setListener() {
        // The title is set here and not in setTitleInfo, which stays empty for this screen.
        setTitle("全部排名",R.color.white);
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.color_blue);

        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView,this);
    }
    @Override
    protected void getData() {
        //获取传递进来的值
        String name=getIntent().getExtras().getString("name");
        titleView.setText(name);
        String match_id=getIntent().getExtras().getString("match_id");

        api.requestAllRanking(match_id, new AllRankingCallback(this));
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    protected void setTitleInfo() {

    }
}
