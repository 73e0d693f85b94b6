/*
 * Lists every session (场次) of one match page by page, and opens the detail screen for a session
 * whose result is still open. getData sends the user's uid, the intent's match_id and the current
 * pageIndex to the api with an AllSiteCallback. Pull-to-refresh resets pageIndex to 1, load-more
 * increments it first, and an AppealUpdatedEvent also reloads from page 1. finishLoading stops
 * both list indicators and redraws the adapter. Dynamic events are shown only while the name saved
 * in onResume is still this screen's.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrolio.mm.Model.AllsiteModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.AllSiteAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.AppealUpdatedEvent;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.xListView.XListView;

/**
 * 全部场次界面
 */
public class AllSiteActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener ,XListView.IXListViewListener{
    TextView titleView;
    XListView siteList;
    AllSiteAdapter adapter;
    int pageIndex=1;
    int totalPages;
    public static int allSitePageId = 12;
    @Override
    protected  View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        //需要填充的布局
       View view =  inflater.inflate(R.layout.activity_all_site,getParentContentLayout(),true);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        //获取相关的控件引用
        titleView= (TextView) findViewById(R.id.all_site_tv);
        siteList= (XListView) findViewById(R.id.all_site_lv);
        adapter=new AllSiteAdapter();
        siteList.setXListViewListener(this);
    }


    /**
     * 检查Activity正在显示这个动态以便进行处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, "AllSiteActivity");
    }
    /**
     *接受动态事件
     */
    public  void onEventMainThread(DongTaiEvent event) {
            if (event.model.res != null  && event.model.res.list!=null&&event.model.res.list.size() != 0 && SharedPreferencesUtils.getActivityString(this, "0").equals("AllSiteActivity")) {
                DtPublicShow.showDt(this, event);
            }
    }
    /**
     * 收到刷新事件后，重新请求数据
     */
    public void onEventMainThread(AppealUpdatedEvent event) {
        // Starts again from page 1, so the reloaded list replaces the rows shown before.
        pageIndex=1;
        getData();
    }

    @Override
    protected void setListener() {
        //添加记录点击监视
        siteList.setOnItemClickListener(this);
    }
    @Override
    protected void getData() {
        //获取界面之间传递过来的值
        String uid= AppGlobal.getInstance().getUserInfo().uid;
        // match_id must be in the intent extras, which are read again on every page request, not
        // only the first.
        String match_id=getIntent().getExtras().getString("match_id");
        // pageIndex goes out as decimal text, so after two load-more calls from page 1 the request
        // asks for "3".
        api.requestAllSite(uid, match_id, pageIndex + "", new AllSiteCallback(this));
    }
    @Override
    protected void setTitleInfo() {
        setTitle("所有场次",R.color.white);
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(17);
        textView.setText("监控比赛");
        setLeft(textView,this);
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * 列表项点击监听事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到详情界面;
        AllsiteModel.ResEntity.ListEntity entity= (AllsiteModel.ResEntity.ListEntity) adapter.getItem(position);
        // A status of "20" stops navigation and shows a toast; any other value, including an
        // unknown code, opens PlayDynamicAct. status must not be null, since equals is called on
        // it.
        if(!entity.status.equals("20")){//结果未确定时，跳转到对阵详情
            Bundle bundle=new Bundle();
            bundle.putString("targetId", entity.battle_id);
            bundle.putString("title", "1447");
            // Only the first gamer's name of each side is sent; a null or empty list sends "", so
            // an empty blue_gamer_ary gives blue = "".
            bundle.putString("red", entity.red_gamer_ary != null && entity.red_gamer_ary.size() != 0 ? entity.red_gamer_ary.get(0).name : "");
            bundle.putString("blue", entity.blue_gamer_ary != null && entity.blue_gamer_ary.size() != 0 ? entity.blue_gamer_ary.get(0).name : "");
            // battle_id goes out under both the targetId and the battle_id keys.
            bundle.putString("battle_id", entity.battle_id);
            bundle.putString("match_id", entity.match_id);
            bundle.putString("status",entity.status);
            ActivityTools.goNextActivity(this, PlayDynamicAct.class, bundle);
        }else{
            ToastUtil.shortToast(this, "结果已确定");
        }

    }
    /**
     * Stops both indicators whichever one started the request, then redraws the rows from the
     * adapter's current data.
     */
    final void finishLoading(){
        siteList.stopRefresh();
        siteList.stopLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
            pageIndex=1;
            getData();
    }

    @Override
    public void onLoadMore() {
            // The page number moves forward before the request for that page goes out.
            pageIndex++;
            getData();
    }
}
