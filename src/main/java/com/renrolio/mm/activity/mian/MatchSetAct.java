/*
 * Shows a two-tab settings screen, "基本设定" and "比赛公告", backed by a basic-settings fragment and a
 * notice fragment that both receive this activity's intent extras. `onResume` records
 * "MatchSetAct" as the current activity. The match-dynamic event handler displays an event only
 * when that stored name still matches and the event carries a non-empty list.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.fragment.MatchBaseSetFragment;
import com.renrolio.mm.fragment.MatchNoticeFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.weiget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MatchSetAct extends BaseActivity implements View.OnClickListener {

    /**
     * Screen id for this activity; `onResume` saves the class-name string "MatchSetAct" instead.
     */
    public static int activityTag = 18;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private PagerSlidingTabStrip tabStrip;


    @Override
    protected View onCreateView(LayoutInflater LayoutInflater, Bundle savedInstanceState) {
        return LayoutInflater.inflate(R.layout.activity_my_match, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
        // The fragment order from `createFragments` must match the title order, so fragment i sits
        // under title i.
        List<Fragment> list=createFragments();
        List<String> strings=new ArrayList<>();
        strings.add("基本设定");
        strings.add("比赛公告");
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),list,strings);
        viewPager.setAdapter(adapter);
        tabStrip.setPagerPadding(EvmUtil.dip2px(this, 50)); // 设置两头 光标的距离
        // The view pager is attached to the tab strip only after its adapter is set.
        tabStrip.setViewPager(viewPager);
        tabStrip.setDividerColorResource(R.color.white);
        tabStrip.setIndicatorHeight(10); // 切换卡底部颜色区域的高度
        tabStrip.setUnderlineHeight(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any later screen's `onResume` overwrites this value, which turns off the event display
        // below.
        SharedPreferencesUtils.saveActiviyString(this,"MatchSetAct");
    }

    /**
     * 对赛事动态数据进行处理.
     *
     */
    public void onEventMainThread(DongTaiEvent event) {
        // Events with no `res`, a null list or an empty list are ignored.
        if(event.model.res != null && event.model.res.list!=null && event.model.res.list.size()!=0){
            // The default "0" never equals "MatchSetAct", so nothing shows until `onResume` has
            // stored the name.
            if(SharedPreferencesUtils.getActivityString(this,"0").equals("MatchSetAct")){
                DtPublicShow.showDt(this,event);
            }
        }

    }



    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        setTitle("基本设定",R.color.white);
        TextView textView = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        // The left view's text is drawn in a transparent color, so it takes up space but shows no
        // visible text.
        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView,this);
    }

    @Override
    public void onClick(View v) {

    }



    public List<Fragment> createFragments(){
        List<Fragment> list=new ArrayList<>();
        MatchBaseSetFragment finsh=new MatchBaseSetFragment();
        // Both fragments receive the same intent extras as their arguments.
        finsh.setArguments(getIntent().getExtras());
        MatchNoticeFragment finsh1=new MatchNoticeFragment();
        finsh1.setArguments(getIntent().getExtras());
        list.add(finsh);
        list.add(finsh1);
        return list;
    }
}
