/*
 * Menu of four dispute options. The first two open NoHitActivity and NoPeopleActivity and pass on
 * all the intent extras. The third opens SubmitResultActivity with flag "1" and the "gaming_id"
 * extra. The fourth opens ErrorResultActivity with "gaming_id" as its flag, which that screen
 * sends as the appeal target.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;

public class DisputeActivity extends BaseActivity implements View.OnClickListener {
    private View bt1,bt2,bt3,bt4;
    /**
     * Filled in getData; rows three and four read "gaming_id" from it when clicked.
     */
    private Bundle extras;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_dispute, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt1 = findViewById(R.id.dispute_layout1);
        bt2 = findViewById(R.id.dispute_layout2);
        bt3 = findViewById(R.id.dispute_layout3);
        bt4 = findViewById(R.id.dispute_layout4);

    }

    @Override
    protected void setListener() {
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        bt4.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        extras = getIntent().getExtras();
    }

    @Override
    protected void setTitleInfo() {
        setTitle("争议");
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView,this);
    }

    @Override
    public void onClick(View v) {
        // Clicks count only when ClickUtil.isFastClick returns true.
        if(ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.dispute_layout1:
                    ActivityTools.goNextActivity(this,NoHitActivity.class,getIntent().getExtras());
                    break;
                case R.id.dispute_layout2:
                    ActivityTools.goNextActivity(this,NoPeopleActivity.class,getIntent().getExtras());
                    break;
                case R.id.dispute_layout3:
                    // SubmitResultActivity receives "1" as its flag and the gaming id as its
                    // second value.
                    ActivityTools.goNextActivityWithFlagAndPhone(this,SubmitResultActivity.class,"1",extras.getString("gaming_id"));
                    break;
                case R.id.dispute_layout4:
                    // ErrorResultActivity reads this value back as its "flag" string extra.
                    ActivityTools.goNextActivityWithFlag(this,ErrorResultActivity.class,extras.getString("gaming_id"));
                    break;
            }
        }
    }
}
