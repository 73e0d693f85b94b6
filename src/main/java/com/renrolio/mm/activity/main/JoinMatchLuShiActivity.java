/*
 * Shows a sign-up form for a match and submits it through one of three api calls, chosen by the
 * "flag" intent extra. getData reads the extras, sets the button text and whether the team row is
 * visible, logs a page visit through Conunt, and prefills the name and game account from the
 * user's stored gamer record for that game. onClick checks the fields, then calls signup for flag
 * "1", tempSignup for "2", or acceptSignup for any other flag. On success it posts
 * EventOut(false), opens OppoentAndMeActivity with the returned battle_id and finishes. On an
 * inside error it queues message 2 on handler, which finishes the screen two seconds later;
 * onDestroy drops any such pending message.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.Model.JoinModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

public class JoinMatchLuShiActivity extends BaseActivity implements View.OnClickListener{
    private EditText name,game_account;
    private EditText team_name;
    private TextView bt,game_name;
    private ImageView iv;
    private LinearLayout layout_team;
    private View layout_team_spacing;
    /**
     * Read from the intent in getData and checked again in onClick, so both methods must keep the
     * same three branches: "1", "2", or anything else.
     */
    private  String flag;
    /**
     * Page label chosen in getData and sent by Click with every button report; it stays "" until
     * getData has run.
     */
    private String pagename;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // With attachToRoot true, the layout is added into BaseActivity's parent content layout,
        // and the returned view is that parent.
        return inflater.inflate(R.layout.activity_join_matchlushi,getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        layout_team=(LinearLayout) findViewById(R.id.join_layout_team);
        layout_team_spacing=findViewById(R.id.join_layout_team_spacing);
        name=(EditText)findViewById(R.id.join_edi_name);
        game_account=(EditText)findViewById(R.id.join_edi_game_account);
        game_name=(TextView)findViewById(R.id.join_match_gamename);
        team_name=(EditText)findViewById(R.id.join_edi_team);
        iv=(ImageView) findViewById(R.id.join_match_iv);
        bt=(TextView)findViewById(R.id.create_bt);

    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
    }
    @Override
    protected void getData() {
      // Reset first so that every branch below leaves a fresh label.
      pagename = "";
      String game_id;
        flag=getIntent().getStringExtra("flag");
        Bundle bundle=getIntent().getExtras();
        // Flags "1" and "2" both read a HomePageModel.ResEntity from the "info" extra and differ
        // only in whether the team-name row is shown.
        if(flag.equals("1")){
            HomePageModel.ResEntity info= (HomePageModel.ResEntity) bundle.getSerializable("info");
          game_id = info.game_id;
            layout_team.setVisibility(View.GONE);
            game_name.setText(info.name_cn);
            // A non-empty pk_id selects the challenge button text and challenge page label; a null
            // or empty pk_id falls back to the plain sign-up text and label.
            if (info.pk_id != null && !info.pk_id.equals("")) {
                bt.setText("应战");
                this.Conunt("应战报名页");
                pagename = "应战报名页";
            } else {
                bt.setText("报名");
                this.Conunt("普通报名页");
                pagename = "普通报名页";
            }
        }
        else if(flag.equals("2")){
            HomePageModel.ResEntity info= (HomePageModel.ResEntity) bundle.getSerializable("info");
          game_id = info.game_id;
            layout_team.setVisibility(View.VISIBLE);
            game_name.setText(info.name_cn);
            if (info.pk_id != null && !info.pk_id.equals("")) {
                bt.setText("应战");
                this.Conunt("应战报名页");
                pagename = "应战报名页";
            } else {
                bt.setText("报名");
                this.Conunt("普通报名页");
                pagename = "普通报名页";
            }
        }
        else{
          // Any other flag takes game_id and the game name directly from the extras, with no info
          // object, and always hides the team row.
          game_id = getIntent().getExtras().getString("game_id");
            layout_team.setVisibility(View.GONE);
            game_name.setText(getIntent().getExtras().getString("name"));
            bt.setText("随队参赛");
            this.Conunt("随队参赛报名页");
            pagename = "随队参赛报名页";
        }
        // Fetches the gamer record for the current user and the game_id set by whichever branch
        // ran above.
        api.getGamerByUidAndGameId(AppGlobal.getInstance().getUserInfo().uid, game_id, new SimpleJoyResponce<GetGamerModel>() {
            @Override
            public void onSuccess(GetGamerModel response) {
                super.onSuccess(response);
                // With no record returned, the fields keep whatever they already hold.
                if (response.res != null) {
                    name.setText(response.res.name);
                    game_account.setText(response.res.qq);
                }
              LoginBean user = AppGlobal.getInstance().getUserInfo();
              // Only a non-empty portrait replaces the cached user's portrait, and the user is
              // stored back through setUserInfo.
              if (user != null && response.res != null && response.res.portrait != null && !response.res.portrait.equals("")) {
                user.portrait = response.res.portrait;
                AppGlobal.getInstance().setUserInfo(user);
              }
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(JoinMatchLuShiActivity.this, msg);
            }
        });
    }

  /**
   * Reports a page visit through api.accessPage with an empty second argument; the plain
   * SimpleJoyResponce handler does nothing with the result here.
   */
  private void Conunt(String page) {
    api.accessPage(page, "", new SimpleJoyResponce<>());
  }

  @Override
    protected void setTitleInfo() {

        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);

        setTitleColor(R.color.white);

        // A transparent text colour keeps the text set on the next line from showing in the left
        // title slot.
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {
        // Click reports the tap before the fast-click check, so taps that the check rejects are
        // still reported.
        Click();
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.create_bt:
                    // The trimmed name must contain an ASCII '#' or a full-width '＃', or nothing
                    // is sent and the format error toast appears. For example, "abc#123" passes
                    // and "abc" fails. A name that passes cannot be empty, so the check below in
                    // practice only tests the game account.
                    if(name.getText().toString().trim().contains("#")||name.getText().toString().trim().contains("＃")){
                        if (!TextUtils.isEmpty(name.getText().toString().trim())
                                && !TextUtils.isEmpty(game_account.getText().toString().trim())) {
                                if(flag.equals("1")){
                                    String pk_id;
                                    HomePageModel.ResEntity info= (HomePageModel.ResEntity) getIntent().getExtras().getSerializable("info");
                                        // A null or empty pk_id is sent as "", so the server gets
                                        // the same value in both cases.
                                        if(info.pk_id!=null&&!info.pk_id.equals("")){
                                            pk_id = info.pk_id;
                                        }else{
                                            pk_id="";
                                        }
                                        // The trimmed name fills both name arguments.
                                        api.signup(AppGlobal.getInstance().getUserInfo().uid, info.match_id, name.getText().toString().trim(), name.getText().toString().trim(),
                                            pk_id, game_account.getText().toString().trim(), new SimpleJoyResponce<JoinModel>() {
                                                @Override
                                                public void onSuccess(JoinModel response) {
                                                    super.onSuccess(response);
                                                    bus.post(new EventOut(false));
                                                    ToastUtil.longToast(JoinMatchLuShiActivity.this, response.msg);
                                                    // The returned battle_id is passed to
                                                    // OppoentAndMeActivity with flag "0", and this
                                                    // screen then closes.
                                                    ActivityTools.goNextActivityWithFlagAndPhone(JoinMatchLuShiActivity.this, OppoentAndMeActivity.class, "0", response.res.battle_id);
                                                    finish();
                                                }

												// End only shows the message; the screen stays open
												// so the user can try again.
												@Override
												public void End(String msg) {
													ToastUtil.longToast(JoinMatchLuShiActivity.this, msg);
												}

												@Override
                                                public void onInsideError(String msg) {
                                                    super.onInsideError(msg);
                                                    // The toast shows at once, and the screen closes two
                                                    // seconds later through handler message 2.
                                                    handler.sendEmptyMessageDelayed(2,2000);
                                                    ToastUtil.longToast(JoinMatchLuShiActivity.this, msg);
                                                }


                                            });
                                }
                                else if(flag.equals("2")){
                                    // Flag "2" also requires a non-empty trimmed team name, which
                                    // is sent to tempSignup.
                                    if(!TextUtils.isEmpty(team_name.getText().toString().trim())){
                                        String pk_id;
                                        HomePageModel.ResEntity info= (HomePageModel.ResEntity) getIntent().getExtras().getSerializable("info");
                                            if(info.pk_id!=null&&!info.pk_id.equals("")){
                                                pk_id = info.pk_id;
                                            }else{
                                                pk_id="";
                                            }
                                            api.tempSignup(AppGlobal.getInstance().getUserInfo().uid, info.match_id, name.getText().toString().trim(), name.getText().toString().trim(),
                                                team_name.getText().toString().trim(), pk_id,
                                                game_account.getText().toString().trim(), new SimpleJoyResponce<JoinModel>() {
                                                    @Override
                                                    public void onSuccess(JoinModel response) {
                                                        super.onSuccess(response);
                                                        bus.post(new EventOut(false));
                                                        ToastUtil.longToast(JoinMatchLuShiActivity.this, response.msg);
                                                        ActivityTools.goNextActivityWithFlagAndPhone(JoinMatchLuShiActivity.this, OppoentAndMeActivity.class, "0", response.res.battle_id);
                                                        finish();
                                                    }

													@Override
													public void End(String msg) {
														ToastUtil.longToast(JoinMatchLuShiActivity.this, msg);
													}

													@Override
                                                    public void onInsideError(String msg) {
                                                        super.onInsideError(msg);
                                                        ToastUtil.longToast(JoinMatchLuShiActivity.this, msg);
                                                        handler.sendEmptyMessageDelayed(2,2000);
                                                    }


                                                });
                                    }
                                    else{
                                        ToastUtil.shortToast(this, "请输入团队名");
                                    }

                                }
                                else{
                                    // Other flags sign up with the "match_id" and "sign_id" extras
                                    // instead of an info object, and pass no team or pk_id.
                                    Bundle bundle=getIntent().getExtras();
                                        api.acceptSignup(AppGlobal.getInstance().getUserInfo().uid,bundle.getString("match_id"), name.getText().toString().trim(), name.getText().toString().trim(),
                                            bundle.getString("sign_id"), game_account.getText().toString().trim(), new SimpleJoyResponce<JoinModel>() {
                                                @Override
                                                public void onSuccess(JoinModel response) {
                                                    super.onSuccess(response);
                                                    ToastUtil.longToast(JoinMatchLuShiActivity.this, response.msg);
                                                    ActivityTools.goNextActivityWithFlagAndPhone(JoinMatchLuShiActivity.this, OppoentAndMeActivity.class, "0", response.res.battle_id);
                                                    // In this branch EventOut is posted after the next
                                                    // activity starts, but still before finish.
                                                    bus.post(new EventOut(false));
                                                    finish();
                                                }

												@Override
												public void End(String msg) {
													ToastUtil.longToast(JoinMatchLuShiActivity.this, msg);
												}

												@Override
                                                public void onInsideError(String msg) {
                                                    super.onInsideError(msg);
                                                    ToastUtil.longToast(JoinMatchLuShiActivity.this, msg);
                                                    handler.sendEmptyMessageDelayed(2,2000);
                                                }


                                            });
                                }

                        } else {
                            ToastUtil.shortToast(this, "请填写完整信息");
                        }

                    }else {
                        ToastUtil.shortToast(this,"战网昵称格式错误!");
                    }
                    break;
            }
        }
    }
  /**
   * Reports a tap on the sign-up button under the current pagename; the empty anonymous handler
   * ignores the result.
   */
  private void Click() {
    api.clickButton(pagename, "报名按钮", "", new SimpleJoyResponce<sendSmsModel>() {

    });
  }

  /**
   * Every message, whatever its what value, posts EventOut(false) and finishes. The only message
   * sent is 2, delayed 2000 ms after a sign-up error.
   */
  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bus.post(new EventOut(false));
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending delayed messages so that a queued finish does not run after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
