/*
 * Collects an appeal claiming a submitted result is wrong. The user picks a game number from 1 to
 * 4 and whose result is wrong, mine (1) or the opponent's (2), then submits. Four number tabs and
 * two side buttons act as single-choice groups through their selected state, while number and
 * resultTarget hold the values that are sent. The confirm button calls api.requestNoHit with the
 * user's uid, the intent's battle_id, the two choices and fixed other arguments, passing a
 * ResultSubmitCallback bound to this screen. Dynamic events are shown only while this screen's
 * name is the one saved on resume.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

/**
 * 对方提交结果有误(申诉)
 */
public class ErrorResugestAct extends BaseActivity implements View.OnClickListener {
    private TextView numberTab1, numberTab2, numberTab3, numberTab4, sureButton, myButton, opButton;
    public static int errorPageId = 15;
    private int resultTarget;//选择哪方的结果有误：1是我，2是对方
    private int number = 1;//选择的局数

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        //需要填充的布局
       View view =  inflater.inflate(R.layout.activity_error_resugest,getParentContentLayout(),true);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        //查找相关控件的引用
        numberTab1 = (TextView) findViewById(R.id.error_resugest_tv_number1);
        numberTab2 = (TextView) findViewById(R.id.error_resugest_tv_number2);
        numberTab3 = (TextView) findViewById(R.id.error_resugest_tv_number3);
        numberTab4 = (TextView) findViewById(R.id.error_resugest_tv_number4);
        sureButton = (TextView) findViewById(R.id.error_resugest_bt_sure);
        myButton = (TextView) findViewById(R.id.error_resugest_bt_my);
        opButton = (TextView) findViewById(R.id.error_resugest_bt_op);
        // The first selection matches the field defaults, tab 1 with number = 1 and the my-side
        // button with resultTarget = 1, so submitting without any tap sends "1" and "1".
        numberTab1.setSelected(true);
        myButton.setSelected(true);
        resultTarget = 1;//状态初始化
    }

    /**
     * 检查Activity正在显示这个动态以便进行处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, "ErrorResugestAct");
    }


    /**
     * 接受动态事件
     */
    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0 && SharedPreferencesUtils.getActivityString(this, "0").equals("ErrorResugestAct")) {
            DtPublicShow.showDt(this, event);
        }
    }

    @Override
    protected void setListener() {
        //为组件绑定事件监听
        numberTab1.setOnClickListener(this);
        numberTab2.setOnClickListener(this);
        numberTab3.setOnClickListener(this);
        numberTab4.setOnClickListener(this);

        sureButton.setOnClickListener(this);
        myButton.setOnClickListener(this);
        opButton.setOnClickListener(this);
    }

    @Override
    protected void getData() {
    }

    /**
     * 切换选中的数字
     */
    public void chageNumber(View view) {
        // Keeps only the passed view selected and clears the rest, so exactly one number tab stays
        // highlighted; a view that is none of the four clears all four.
        numberTab1.setSelected(view == numberTab1);
        numberTab2.setSelected(view == numberTab2);
        numberTab3.setSelected(view == numberTab3);
        numberTab4.setSelected(view == numberTab4);
    }

    public void chageMy(View view) {
        // The same single-choice rule applies to the two side buttons.
        myButton.setSelected(view == myButton);
        opButton.setSelected(view == opButton);
    }

    @Override
    protected void setTitleInfo() {
        setTitle("对方提交的结果有误", R.color.white);
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.color_violet);

        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The chosen number is the game (局) the appeal names, sent with the side.
            case R.id.error_resugest_tv_number1:/**切换为第一个数字 */
                v.setSelected(true);
                chageNumber(v);
                // number changes only on one of these four taps, so it always matches the
                // highlighted tab.
                number = 1;
                break;
            case R.id.error_resugest_tv_number2:/**切换为第二个数字 */
                v.setSelected(true);
                chageNumber(v);
                number = 2;
                break;
            case R.id.error_resugest_tv_number3:/**切换为第三个数字 */
                v.setSelected(true);
                chageNumber(v);
                number = 3;
                break;
            case R.id.error_resugest_tv_number4:/**切换为第四个数字 */
                v.setSelected(true);
                chageNumber(v);
                number = 4;
                break;

            case R.id.error_resugest_bt_sure:
                // Submits for the battle_id from the intent, sending the number and resultTarget
                // as text, "1" or "2".
                api.requestNoHit(AppGlobal.getInstance().getUserInfo().uid, getIntent().getStringExtra("battle_id"), "2", "", "", number + "", resultTarget + "", new ResultSubmitCallback(this));
                break;
            case R.id.error_resugest_bt_my:
                v.setSelected(true);
                chageMy(v);
                // Each side button changes both the highlight and resultTarget, so the two agree
                // after every tap.
                resultTarget = 1;
                break;
            case R.id.error_resugest_bt_op:
                v.setSelected(true);
                chageMy(v);
                resultTarget = 2;
                break;
        }
    }
}
