/*
 * Lets the user pick one of three kinds of appeal (申诉) and opens the matching screen:
 * NoHitActivity, NoPeopleActivity or ErrorResugestAct. Each choice passes this screen's own intent
 * extras on unchanged, so whatever was given to this screen travels to the next one. A FinishEvent
 * with the FinshFlag.SHENSU flag closes the screen with a custom transition. Dynamic events are
 * shown only while this screen's name is the one saved on resume.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.staticdata.FinshFlag;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

/**
 * 申诉页面
 */
public class DisputeActivity extends BaseActivity implements View.OnClickListener {
    public static int disputePageId = 14;

    private View layout1,layout2,layout3;
    @Override
    protected  View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        //需要填充的布局
        View view =  inflater.inflate(R.layout.activity_dispute,getParentContentLayout(),true);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        //查找相关的控件
        layout1=findViewById(R.id.dispute_layout1);
        layout2=findViewById(R.id.dispute_layout2);
        layout3=findViewById(R.id.dispute_layout3);
    }

    /**
     * 检查Activity正在显示这个动态以便进行处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, "DisputeActivity");

    }


    /**
     * 接受动态事件
     */
    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null&&event.model.res.list!=null&&event.model.res.list.size()!=0 && SharedPreferencesUtils.getActivityString(this, "0").equals("DisputeActivity")) {
            DtPublicShow.showDt(this, event);
        }
    }
    public  void onEventMainThread(FinishEvent finishEvent){
        // Only the SHENSU flag closes this screen; every other flag is ignored.
        if(finishEvent.flag== FinshFlag.SHENSU){
            finish();
            // Called right after finish() so that the exit uses these two animations instead of
            // the default transition.
            overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);

        }
    }



    @Override
    protected void setListener() {
        //为组件的绑定监听器
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
    }
    @Override
    protected void getData() {}
    @Override
    protected void setTitleInfo() {
        setTitle("提请申诉", R.color.white);
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.color_violet);

        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView, this);
    }
    @Override
    public void onClick(View v) {
        /**
         * 点击频率检查
         */
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.dispute_layout1://没打中我
                    //跳转到未命中申述界面
                    ActivityTools.goNextActivity(this,NoHitActivity.class,getIntent().getExtras());
                    break;
                case R.id.dispute_layout2://没此人
                    //跳转到无此人申诉界面
                    ActivityTools.goNextActivity(this, NoPeopleActivity.class, getIntent().getExtras());
                    break;
                case R.id.dispute_layout3://对方提交的结果有误
                    //跳转到结果有误申诉界面
                    ActivityTools.goNextActivity(this, ErrorResugestAct.class, getIntent().getExtras());
                    break;
            }
        }
    }

}
