/*
 * Lets the user file an appeal of type "11" for one game by tapping one of four option layouts, of
 * which only two are shown. getData reads the intent extras once into a field and shows options 3
 * and 4 when game_id is "3" or "5", otherwise options 1 and 2. Options 1 and 2 send "1" or "2" as
 * the fifth argument of createAppeal, and options 3 and 4 send it as the fourth, always with the
 * gaming_id extra. On success each option shows the server message, posts EventOut(false), opens
 * MatchActivity and finishes; on a server-side error it only shows the message and stays open.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.Model.OpAndMeModel;
import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

public class NoHitActivity extends BaseActivity implements View.OnClickListener{
    private View bt1,bt2,bt3,bt4;
    private OpAndMeModel info;
    /**
     * Set in getData and read by every click branch, so clicks depend on getData having run first.
     */
    private Bundle extras;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_no_hit, getParentContentLayout(),true);
    }
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt1 = findViewById(R.id.nohit_layout1);
        bt2 = findViewById(R.id.nohit_layout2);
        bt3 = findViewById(R.id.nohit_layout3);
        bt4 = findViewById(R.id.nohit_layout4);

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
        // For example, game_id "5" keeps layouts 3 and 4 and hides 1 and 2, while "1" keeps
        // layouts 1 and 2 and hides 3 and 4.
        if (extras.getString("game_id").equals("3") || extras.getString("game_id").equals("5")) {
            bt1.setVisibility(View.GONE);
            bt2.setVisibility(View.GONE);
        } else {
            bt3.setVisibility(View.GONE);
            bt4.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setTitleInfo() {
        setTitle("完全没有进行过比赛");
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv,this);
    }

    @Override
    public void onClick(View v) {
        // Clicks act only when ClickUtil.isFastClick returns true.
        if (ClickUtil.isFastClick()){
        switch (v.getId()){
            case R.id.nohit_layout1:
                // Option 1 fills only the fifth argument with "1"; all other option arguments are
                // empty strings.
                api.createAppeal(AppGlobal.getInstance().getUserInfo().uid, extras.getString("gaming_id"), "11", "", "1", "", "", "", "",new SimpleJoyResponce<noHItModel>() {
                    @Override
                    public void onSuccess(noHItModel response) {
                        super.onSuccess(response);
                        ToastUtil.shortToast(NoHitActivity.this, response.msg);
                        // The event is posted before MatchActivity starts and this screen
                        // finishes.
                        bus.post(new EventOut(false));
                        ActivityTools.goNextActivity(NoHitActivity.this, MatchActivity.class);
                        finish();
                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        ToastUtil.shortToast(NoHitActivity.this, msg);
                    }
                });
                break;
            case R.id.nohit_layout2:
                // Same as option 1, but with "2" in the fifth argument.
                api.createAppeal(AppGlobal.getInstance().getUserInfo().uid, extras.getString("gaming_id"), "11", "", "2", "", "", "", "",new SimpleJoyResponce<noHItModel>() {
                    @Override
                    public void onSuccess(noHItModel response) {
                        super.onSuccess(response);
                        ToastUtil.shortToast(NoHitActivity.this, response.msg);
                        bus.post(new EventOut(false));
                        ActivityTools.goNextActivity(NoHitActivity.this, MatchActivity.class);
                        finish();
                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        ToastUtil.shortToast(NoHitActivity.this, msg);
                    }
                });
                break;
            case R.id.nohit_layout3:
                // Options 3 and 4 move the choice to the fourth argument, leaving the fifth empty.
                api.createAppeal(AppGlobal.getInstance().getUserInfo().uid, extras.getString("gaming_id"), "11", "1", "", "", "", "","",new SimpleJoyResponce<noHItModel>() {
                    @Override
                    public void onSuccess(noHItModel response) {
                        super.onSuccess(response);
                        ToastUtil.shortToast(NoHitActivity.this, response.msg);
                        bus.post(new EventOut(false));
                        ActivityTools.goNextActivity(NoHitActivity.this, MatchActivity.class);
                        finish();
                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        ToastUtil.shortToast(NoHitActivity.this, msg);
                    }
                });
                break;
            case R.id.nohit_layout4:
                // Same as option 3, but with "2" in the fourth argument.
                api.createAppeal(AppGlobal.getInstance().getUserInfo().uid, extras.getString("gaming_id"), "11", "2", "", "", "", "","",new SimpleJoyResponce<noHItModel>() {
                    @Override
                    public void onSuccess(noHItModel response) {
                        super.onSuccess(response);
                        ToastUtil.shortToast(NoHitActivity.this, response.msg);
                        bus.post(new EventOut(false));
                        ActivityTools.goNextActivity(NoHitActivity.this, MatchActivity.class);
                        finish();
                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        ToastUtil.shortToast(NoHitActivity.this, msg);
                    }
                });
        // The only break here ends the last case; a click on any other view matches no case and
        // does nothing.
        break;}}
    }
}
