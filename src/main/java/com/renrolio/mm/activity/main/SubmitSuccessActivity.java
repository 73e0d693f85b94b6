/*
 * Shows that a result was submitted: it displays the text of the "phone" extra and posts
 * EventOut(false) as soon as its view is built. Its navigation left view closes the screen and
 * posts EventConfrim(true), which makes a registered SubmitResultActivity finish as well.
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

public class SubmitSuccessActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv;
    @Override
    protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
        return mInflater.inflate(R.layout.activity_submit_success,getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        tv= (TextView) findViewById(R.id.submit_success);
        bus.post(new EventOut(false));

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {
        tv.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    protected void setTitleInfo() {
        setTitle("结果提交成功");
        TextView textView =
                (TextView) LayoutInflater
                        .from(this)
                        .inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);
        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() comes first, then overridePendingTransition sets the slide-in and
                // fade-out animation for this exit.
                finish();
                bus.post(new EventConfrim(true));
                overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
            }
        });
        // The left view is set straight on the navigation bar with its own click handler, so the
        // activity's empty onClick is never involved.
        mNavigationBar.setLeftView(textView);
    }

    @Override
    public void onClick(View v) {

    }
}
