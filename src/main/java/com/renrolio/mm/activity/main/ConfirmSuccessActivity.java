/*
 * Shows the confirmation-success page. On creation it posts EventConfrim(true) and
 * EventOut(false), so screens still listening for those events close. Its setListener, getData and
 * onClick are empty.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventConfrim;
import com.renrolio.mm.eventbus.EventOut;

/**
 * 确认结果成功界面
 */
public class ConfirmSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_confirm_success, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Both events are posted once each time the page is created, before the user can interact
        // with it.
        bus.post(new EventConfrim(true));
        bus.post(new EventOut(false));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {


    }

    @Override
    protected void setTitleInfo() {
        setTitle("确认结果成功");
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        // The back view's text is transparent, so only its tap area counts. setLeft receives this
        // activity, whose onClick does nothing.
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {

    }
}
