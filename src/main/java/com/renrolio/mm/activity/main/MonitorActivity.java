/*
 * Lists the current user's matches in three groups returned by getMatchByUid (in_day, end, go_to),
 * each in its own ListView inside a pull-to-refresh ScrollView. getData fills the three
 * MonitorAdapters and uses setListViewHeight to stretch each list to its full content height, so
 * the outer ScrollView does the scrolling. Each group's header shows only when that group has
 * entries. Data reloads on pull-down, on each EventMonrf posted to the bus, and on every onResume
 * after the first. Tapping an in_day or end row opens MonitorDetailActivity with that row's
 * battle_id.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renrolio.mm.Model.MonitorListModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.MonitorAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventMonrf;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;

//监控比赛页面
public class MonitorActivity extends BaseActivity implements View.OnClickListener{
    private MonitorAdapter carryAdapter,endAdapter,noAdapter;
    private ListView lv_carry,lv_end,lv_no;
    private View no_have, tv_have,no;
    private PullToRefreshScrollView sc;
    /**
     * False until the first onResume, so that resume does not reload; each later resume does.
     */
    private boolean isFresh;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_monitor, getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        sc=(PullToRefreshScrollView)findViewById(R.id.myGame_sc);
        // Only a pull from the top starts a refresh, which runs getData again; onRefreshComplete
        // in its success handler ends the refresh.
        sc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });
        lv_carry=(ListView)findViewById(R.id.monitor_carry);
        lv_end=(ListView)findViewById(R.id.monitor_end);
        lv_no=(ListView)findViewById(R.id.monitor_no);
        no_have=findViewById(R.id.myGame_tv_none);
        tv_have=findViewById(R.id.myGame_tv_have);
        no=findViewById(R.id.myGame_tv_no);
        carryAdapter=new MonitorAdapter();
        endAdapter=new MonitorAdapter();
        noAdapter=new MonitorAdapter();
        // Paired with bus.unregister in onDestroy.
        bus.register(this);
        isFresh=false;
    }
    public void onEventMainThread(EventMonrf monrf) {
        getData();
    }
    @Override
    protected void setListener() {
        lv_carry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (ClickUtil.isFastClick()) {
                    MonitorListModel.ResEntity.InDayEntity item= (MonitorListModel.ResEntity.InDayEntity) carryAdapter.getItem(position);
                    // Rows from the in_day list open the detail screen with flag "0"; rows from
                    // the end list below use "1".
                    ActivityTools.goNextActivityWithFlagAndPhone(MonitorActivity.this, MonitorDetailActivity.class, "0",item.battle_id);
                }
            }
        });
        lv_end.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (ClickUtil.isFastClick()) {
                    MonitorListModel.ResEntity.InDayEntity item= (MonitorListModel.ResEntity.InDayEntity) endAdapter.getItem(position);
                    ActivityTools.goNextActivityWithFlagAndPhone(MonitorActivity.this, MonitorDetailActivity.class, "1",item.battle_id);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFresh){
            getData();
        }
        isFresh=true;
    }

    @Override
    protected void getData() {
        // The intent's "flag" extra is sent to the server unchanged as the second argument.
        api.getMatchByUid(AppGlobal.getInstance().getUserInfo().uid, getIntent().getStringExtra("flag"), new SimpleJoyResponce<MonitorListModel>() {
            @Override
            public void onSuccess(MonitorListModel response) {
                super.onSuccess(response);
                // Each adapter is set again after setData, and its list is resized afterwards,
                // because the height depends on the current rows.
                carryAdapter.setData(MonitorActivity.this,response.res.in_day,1);
                lv_carry.setAdapter(carryAdapter);
                setListViewHeight(lv_carry);
                endAdapter.setData(MonitorActivity.this,response.res.end,2);
                lv_end.setAdapter(endAdapter);
                setListViewHeight(lv_end);
                noAdapter.setData(MonitorActivity.this,response.res.go_to,3);
                lv_no.setAdapter(noAdapter);
                setListViewHeight(lv_no);
                // Each header follows one group: no_have follows end, tv_have follows in_day, and
                // no follows go_to. A null list counts as empty.
                if(response.res.end==null||response.res.end.size()==0){
                    no_have.setVisibility(View.GONE);
                }
                else{
                    no_have.setVisibility(View.VISIBLE);
                }
                if(response.res.in_day==null||response.res.in_day.size()==0){
                    tv_have.setVisibility(View.GONE);
                }
                else{
                    tv_have.setVisibility(View.VISIBLE);
                }
                if(response.res.go_to==null||response.res.go_to.size()==0){
                    no.setVisibility(View.GONE);
                }
                else{
                    no.setVisibility(View.VISIBLE);
                }
                sc.onRefreshComplete();
            }
        });
    }

    @Override
    protected void setTitleInfo() {
        setTitle("监控比赛");
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);

        setTitleColor(R.color.white);

        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);

    }


    @Override
    public void onClick(View v) {

    }
    /**
     * Sets a ListView's height to the total of its rows plus dividers, so it shows every row
     * inside the ScrollView. Each row is built with getView(i, null, list) and measured with
     * unspecified width and height (measure(0, 0)). For example, rows of 100, 120 and 80 px with a
     * 2 px divider give 300 + 2 × 2 = 304 px. An empty adapter gives 0, because max(0, -1) is 0.
     */
    public void setListViewHeight(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, list);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height =totalHeight + (list.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        list.setLayoutParams(params);
        // Scrolls the outer view back to the top after every resize.
        sc.smoothScrollTo(0, 0L);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventMonrf delivery to this activity once it is destroyed.
        bus.unregister(this);
    }
}
