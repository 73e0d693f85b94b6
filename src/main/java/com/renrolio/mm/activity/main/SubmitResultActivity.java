/*
 * Lets the user pick a "left:right" score on a wheel and send it to the server in one of three
 * modes, chosen by the "flag" extra: "1" files an appeal, "2" submits a result and "3" updates an
 * arbitration result. getData fills the wheel from the server and shows it only when the request
 * succeeds. onItemSelect records the chosen index, and onClick reads that entry, splits it at ':'
 * and sends the request that matches the mode. onClick depends on the flag field, which is set
 * only in setTitleInfo. The screen also closes when an EventConfrim arrives on the bus.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.Model.getMypointModel;
import com.renrolio.mm.Model.isSubmitPointsModel;
import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventConfrim;
import com.renrolio.mm.eventbus.EventMonrf;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.wheel.LoopListener;
import com.renrolio.mm.view.wheel.LoopView;

import java.util.ArrayList;

public class SubmitResultActivity extends BaseActivity implements View.OnClickListener,LoopListener{

    private TextView tv;
    private TextView left;
    private TextView right;
    private LoopView loop;
    private View bt;
    private ArrayList<String> list;
    private String flag;
    /**
     * Index last reported by the wheel. It stays 0 until onItemSelect fires, so an untouched wheel
     * submits its first entry.
     */
    private int posstion;

    @Override
    protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
        return mInflater.inflate(R.layout.activity_submit_result,getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt=findViewById(R.id.sub_result_bt);
        tv= (TextView) findViewById(R.id.sub_result_tv);
        left = (TextView) findViewById(R.id.sub_result_tv_left);
        right = (TextView) findViewById(R.id.sub_result_tv_right);

        // The extra text view is shown only in mode "2".
        if (getIntent().getStringExtra("flag").equals("2")){
            tv.setVisibility(View.VISIBLE);
        }
        else{
            tv.setVisibility(View.GONE);
        }
        loop = (LoopView) findViewById(R.id.sub_result_loop);
        list=new ArrayList<String>();
        // Placeholder entries run from "0:1" to "6:7"; for example, i = 0 gives "0:1".
        for (int i = 0; i <7; i++) {
            list.add(i+":"+(i+1));
        }
        loop.setNotLoop();
        loop.setTextSize(38f);

        //隐藏
        loop.setVisibility(View.INVISIBLE);
        // These placeholders start hidden and are replaced by the server list on success. onClick
        // refuses to submit while the wheel is hidden, so the placeholders are never sent.
        loop.setArrayList(list);

        // Registration lets onEventMainThread receive EventConfrim. It is paired with the
        // unregister in onDestroy.
        bus.register(this);
        // Page-visit report; the plain SimpleJoyResponce ignores the reply.
        api.accessPage("提交比分页","",new SimpleJoyResponce<>());
    }
    /**
     * Called by the bus when an EventConfrim is posted, for example by SubmitSuccessActivity's
     * back view, and closes this screen.
     */
    public void onEventMainThread(EventConfrim event) {
        finish();
    }
    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        loop.setListener(this);
    }

    @Override
    protected void getData() {
        // Mode "3" labels the two sides from the "red" and "blue" extras and loads scores by the
        // "gaming_id" extra.
        if (getIntent().getStringExtra("flag").equals("3")){

            Bundle extras = getIntent().getExtras();
            left.setText(extras.getString("red"));
            right.setText(extras.getString("blue"));

            api.mount_getPointsByGamingId(AppGlobal.getInstance().getUserInfo().uid,extras.getString("gaming_id"),new SimpleJoyResponce<getMypointModel>(){
                @Override
                public void onSuccess(getMypointModel response) {
                    super.onSuccess(response);
                    // A fresh list replaces the placeholders, and each server entry becomes
                    // "left:right" (left 2, right 1 gives "2:1"). Making the wheel visible is what
                    // unlocks submission in onClick.
                    list=new ArrayList<String>();
                    loop.setVisibility(View.VISIBLE);

                    for (int i = 0; i <response.res.size(); i++) {
                        getMypointModel.ResEntity resEntity = response.res.get(i);
                        list.add(resEntity.left+":"+resEntity.right);
                    }
                    loop.setArrayList(list);
                }

                @Override
                public void onInsideError(String msg) {
                    super.onInsideError(msg);
                    // Hiding the wheel on error makes onClick skip submission.
                    loop.setVisibility(View.INVISIBLE);
                    ToastUtil.shortToast(SubmitResultActivity.this,msg);
                }
            });
        }
        else{
            // The other modes pass the "phone" extra as the id for the score lookup.
            api.getPointsByGamingId(AppGlobal.getInstance().getUserInfo().uid,getIntent().getStringExtra("phone"),new SimpleJoyResponce<getMypointModel>(){
                @Override
                public void onSuccess(getMypointModel response) {
                    super.onSuccess(response);
                    list=new ArrayList<String>();
                    loop.setVisibility(View.VISIBLE);

                    for (int i = 0; i <response.res.size(); i++) {
                        getMypointModel.ResEntity resEntity = response.res.get(i);
                        list.add(resEntity.left+":"+resEntity.right);
                    }
                    loop.setArrayList(list);
                }
                @Override
                public void onInsideError(String msg) {
                    super.onInsideError(msg);
                    loop.setVisibility(View.INVISIBLE);
                    ToastUtil.shortToast(SubmitResultActivity.this,msg);
                }
            });
        }
    }

    @Override
    protected void setTitleInfo() {
        // The flag is stored here for onClick. Values other than "1", "2" or "3" leave the title
        // unchanged.
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("1")){
            setTitle("对方提交的结果有误");
        }else if(flag.equals("2")){
            setTitle("提交结果");
        }else if(flag.equals("3")){
            setTitle("仲裁结果");
        }
        TextView textView =
                (TextView) LayoutInflater
                        .from(this)
                        .inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);
        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView, this);
    }

    @Override
    public void onClick(View v) {
        // The whole handler runs only when ClickUtil.isFastClick() returns true.
        if (ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.sub_result_bt:
                    // The click is reported before the guard, so it is logged even when nothing is
                    // submitted.
                    api.clickButton("提交比分页","提交比分","",new SimpleJoyResponce<sendSmsModel>(){});
                    // Submit only when the server list has loaded (wheel visible) and the stored
                    // index still falls inside that list.
                    if (loop.getVisibility() != View.VISIBLE || posstion >= list.size()) {
                        break;
                    }
                    String s = list.get(posstion);
                    // For "3:1", split[0] = "3" is the left score and split[1] = "1" is the right
                    // score.
                    String[] split = s.split(":");
                    //申请仲裁
                    if (flag.equals("1")){
                        // On success this shows the server message, posts EventOut(false), opens
                        // MatchActivity and finishes. On error it only toasts, so the user can
                        // retry.
                        api.createAppeal(AppGlobal.getInstance().getUserInfo().uid, getIntent().getStringExtra("phone"), "2", "", "", "", split[0], split[1],"", new SimpleJoyResponce<noHItModel>() {
                            @Override
                            public void onSuccess(noHItModel response) {
                                super.onSuccess(response);
                                ToastUtil.shortToast(SubmitResultActivity.this,response.msg);
                                bus.post(new EventOut(false));
                                ActivityTools.goNextActivity(SubmitResultActivity.this,MatchActivity.class);
                                finish();

                            }
                            @Override
                            public void onInsideError(String msg) {
                                super.onInsideError(msg);
                                ToastUtil.shortToast(SubmitResultActivity.this,msg);
                            }
                        });


                    }
                    //提交结果
                    else if(flag.equals("2")){
                        api.submitPoints(AppGlobal.getInstance().getUserInfo().uid, getIntent().getStringExtra("phone"), split[0], split[1], new SimpleJoyResponce<isSubmitPointsModel>() {
                            @Override
                            public void onSuccess(isSubmitPointsModel response) {
                                super.onSuccess(response);
                                // A "confirm" reply opens ConfirmResultActivity with the server's
                                // "left:right" score. Its bundle carries the "phone" extra as
                                // gaming_id, the server's is_pk, and the "name" extra as game_id.
                                // Any other reply opens SubmitSuccessActivity with flag "1" and
                                // the chosen score. Both branches then finish.
                                if (response.res.act.equals("confirm")){
                                    Bundle bundle=new Bundle();
                                    bundle.putString("gaming_id",getIntent().getStringExtra("phone"));
                                    bundle.putString("is_pk",response.res.is_pk);
                                    bundle.putString("game_id",getIntent().getStringExtra("name"));
                                    ActivityTools.goNextActivityWithFlag(SubmitResultActivity.this,ConfirmResultActivity.class,response.res.left+":"+response.res.right,bundle);
                                }else{
                                    ToastUtil.shortToast(SubmitResultActivity.this, response.msg);
                                    ActivityTools.goNextActivityWithFlagAndPhone(SubmitResultActivity.this, SubmitSuccessActivity.class, "1", split[0] + ":" + split[1]);
                                }
                                finish();
                            }

                            @Override
                            public void onInsideError(String msg) {
                                super.onInsideError(msg);
                                ToastUtil.shortToast(SubmitResultActivity.this, msg);
                            }
                        });
                    }

                    else if (flag.equals("3")){
                        // Mode "3" updates the score for the "gaming_id" extra. On success it
                        // posts EventMonrf(true) and closes.
                        api.updatePoints(AppGlobal.getInstance().getUserInfo().uid, getIntent().getExtras().getString("gaming_id"), split[0],split[1] , new SimpleJoyResponce<sendSmsModel>() {
                            @Override
                            public void onSuccess(sendSmsModel response) {
                                super.onSuccess(response);
                                ToastUtil.shortToast(SubmitResultActivity.this,response.msg);
                                bus.post(new EventMonrf(true));
                                finish();

                            }
                            @Override
                            public void onInsideError(String msg) {
                                super.onInsideError(msg);
                                ToastUtil.shortToast(SubmitResultActivity.this,msg);
                            }
                        });
                    }

                    break;
            }
        }
    }

    @Override
    public void onItemSelect(LoopView item, int i) {
        posstion=i;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
