/*
 * Hosts the steps for creating and publishing a match. A MyViewPager holds a SelectFragment, a
 * SetFragment and a ReleaseFragment, and three title tabs with indicators follow the selected
 * page. onViewCreated finds the views, swaps the pager's scroller by reflection, seeds the public
 * params bundle with gid "3" and attaches the fragment adapter. A ShareUrlEvent stores the share
 * model and opens a share dialog, and shareWith later uses that stored model; onActivityResult
 * forwards results to the Umeng SSO handler. Dynamic events are shown only while this screen's
 * name is the one saved on resume.
 */
package com.renrolio.mm.activity.mian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.FragmentCreateAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.ImageAndStringBean;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.ShareUrlEvent;
import com.renrolio.mm.fragment.ReleaseFragment;
import com.renrolio.mm.fragment.SelectFragment;
import com.renrolio.mm.fragment.SetFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.FixedSpeedScroller;
import com.renrolio.mm.utils.ShareUtils;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.MyViewPager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建比赛界面
 */
public class CreateGroupAct extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView tab1Title,tab1Indicator;//标签标题/底部指示器
    private TextView tab2Title,tab2Indicator;
    private TextView tab3Title,tab3Indicator;
    public MyViewPager viewPager;
    /**
     * Public and created with the activity, so it already exists when onViewCreated puts gid into
     * it.
     */
    public Bundle params=new Bundle();
    public static int createPageId=13;
    /**
     * Stays null until a ShareUrlEvent arrives; shareWith checks it before sharing.
     */
    GetShareUrlModel shareUrlModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        //需要填充的布局
       View view =  inflater.inflate(R.layout.activity_create,getParentContentLayout(),true);
        return view;
    }
    /**
     * 检查Activity正在显示这个动态以便进行处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this,"CreateGroupAct");
    }
    /**
     *接受动态事件
     */
    public  void onEventMainThread(DongTaiEvent event) {
        if ( SharedPreferencesUtils.getActivityString(this, "0").equals("CreateGroupAct")&&event.model.res != null && event.model.res.list!=null&&event.model.res.list.size() != 0) {
            DtPublicShow.showDt(this, event);
        }
    }
    /**
     * 显示分享选择对话框
     */
    public void onEventMainThread(ShareUrlEvent event) {
        // Stored before the dialog is built, so from here on shareWith uses the new model.
        this.shareUrlModel = event.shareUrlModel;
        List<ImageAndStringBean> listImageAndStringBeen = new ArrayList<>();
        listImageAndStringBeen.add(new ImageAndStringBean("分享到 QQ/群", R.drawable.iv_qq));
        listImageAndStringBeen.add(new ImageAndStringBean("分享到 微信", R.drawable.iv_wx));
        listImageAndStringBeen.add(new ImageAndStringBean("分享到 朋友圈", R.drawable.iv_pyq));
        // The dialog gets an empty title and the entries in this order: QQ, WeChat, Moments, then
        // cancel.
        listImageAndStringBeen.add(new ImageAndStringBean("取消", R.drawable.iv_bottom_error));
        DialogUtil.showSelecListtDialog(this, "", listImageAndStringBeen, R.color.black, new ShareItemClickListener(this));
    }
    public void shareWith(SHARE_MEDIA media) {
        // With no model yet, for example when a share is asked for before any ShareUrlEvent, only
        // a loading toast is shown and nothing is shared.
        if (shareUrlModel != null) {
            new ShareUtils(CreateGroupAct.this, shareUrlModel).performShare(media);
        } else {
            ToastUtil.longToast(CreateGroupAct.this, "正在加载中......");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler umSsoHandler = UMServiceFactory
                .getUMSocialService("com.umeng.share").getConfig().getSsoHandler(
                        requestCode);
        if (umSsoHandler != null) {
            umSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        //获取相关的控件引用
        viewPager= (MyViewPager) findViewById(R.id.create_vp);
        tab1Title= (TextView) findViewById(R.id.create_title_tv1);
        tab2Title= (TextView) findViewById(R.id.create_title_tv2);
        tab3Title= (TextView) findViewById(R.id.create_title_tv3);
        tab1Indicator=(TextView)findViewById(R.id.create_title_tv1_bottom);
        tab2Indicator=(TextView)findViewById(R.id.create_title_tv2_bottom);
        tab3Indicator=(TextView)findViewById(R.id.create_title_tv3_bottom);
        List<Fragment> mFragments =createFragments();
        // Must run after viewPager is found, since the new scroller is built from its context; it
        // also runs before the adapter is attached.
        setScrollerSpeed();//替换viewPager的Scroller
        params.putString("gid","3");
        FragmentCreateAdapter adapter=new FragmentCreateAdapter(getSupportFragmentManager(), mFragments);
        // With only three pages, a limit of 3 keeps every fragment in memory, so no step's view is
        // torn down when swiping between steps.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }
    /**
     * 通过反射把viewPager的Scroller换成FixedSpeedScroller
     */
    private void setScrollerSpeed() {
        // Every reflection failure is caught and ignored, so if the field is missing or cannot be
        // set, the pager keeps its default scroller and still works.
        try {
            // Replaces ViewPager's private mScroller field so that page changes use
            // FixedSpeedScroller's timing.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(viewPager.getContext());
            mField.set(viewPager, mScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }
    //初始化Fragment
    public List<Fragment> createFragments() {
        // The order here is the page order: index 0 Select, 1 Set, 2 Release, which maps to tab1
        // through tab3 in onPageSelected.
        List<Fragment> result = new ArrayList<Fragment>();
        result.add(new SelectFragment());
        result.add(new SetFragment());
        result.add(new ReleaseFragment());
        return result;
    }
    @Override
    protected void setListener() {
       //添加事件监听
        viewPager.setOnPageChangeListener(this);
    }
    @Override
    protected void getData() {
    }
    @Override
    protected void setTitleInfo () {
        setTitle("创建/发布比赛", R.color.white);
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView,this);
        // A second inflated title view becomes the right-hand "帮助" (help) button; its clicks go to
        // CreateGroupHelpClickListener with this activity.
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.navigation_bar_title, null);
        tv.setText("帮助");
        tv.setTextColor(getResources().getColor(R.color.white));
        mNavigationBar.setRightView(tv);
        tv.setOnClickListener(new CreateGroupHelpClickListener(this));
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        int color = getResources().getColor(R.color.color_blue);
        int noSelectColor = getResources().getColor(R.color.black);
        // Each branch sets all three tabs, so no earlier state is left over. The chosen tab gets a
        // white background, blue text and a visible indicator; the others get bg3, black text and
        // a GONE indicator. Any position other than 0 or 1 selects tab 3.
        if (position == 0) {
            tab1Title.setBackgroundResource(R.color.white);
            tab1Title.setTextColor(color);
            tab1Indicator.setVisibility(View.VISIBLE);
            tab2Title.setBackgroundResource(R.color.bg3);
            tab2Title.setTextColor(noSelectColor);
            tab2Indicator.setVisibility(View.GONE);
            tab3Title.setBackgroundResource(R.color.bg3);
            tab3Title.setTextColor(noSelectColor);
            tab3Indicator.setVisibility(View.GONE);
        } else if (position == 1) {
            tab2Title.setBackgroundResource(R.color.white);
            tab2Title.setTextColor(color);
            tab2Indicator.setVisibility(View.VISIBLE);
            tab1Title.setBackgroundResource(R.color.bg3);
            tab1Title.setTextColor(noSelectColor);
            tab1Indicator.setVisibility(View.GONE);
            tab3Title.setBackgroundResource(R.color.bg3);
            tab3Title.setTextColor(noSelectColor);
            tab3Indicator.setVisibility(View.GONE);
        } else {
            tab3Title.setBackgroundResource(R.color.white);
            tab3Title.setTextColor(color);
            tab3Indicator.setVisibility(View.VISIBLE);
            tab2Title.setBackgroundResource(R.color.bg3);
            tab2Title.setTextColor(noSelectColor);
            tab2Indicator.setVisibility(View.GONE);
            tab1Title.setBackgroundResource(R.color.bg3);
            tab1Title.setTextColor(noSelectColor);
            tab1Indicator.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
