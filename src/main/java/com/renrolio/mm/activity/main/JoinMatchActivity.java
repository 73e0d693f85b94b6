/*
 * Shows a signup form for a match in one of three modes chosen by the "flag" extra: "1" for a solo
 * signup, "2" for a team signup that also asks for a team name, and any other value to join an
 * existing signup by sign_id. getData sets the button text, reports a page visit and pre-fills the
 * name and account from the user's gamer record for that game. onClick validates the fields and
 * calls signup, tempSignup or acceptSignup. On success it posts EventOut(false), opens
 * OppoentAndMeActivity with the returned battle_id and finishes. On onInsideError, the handler
 * closes the screen two seconds later, and pagename labels every button-click report.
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
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JoinMatchActivity extends BaseActivity implements View.OnClickListener {

	private TextView bt;
	private ImageView iv;
	private LinearLayout layout_team;
	private View layout_team_spacing;
	private EditText name;
	private TextView game_name;
	private EditText game_account;
	private EditText team_name;
	private String flag;
	private String pagename;
	/**
	 * Any message, whatever its what value, posts EventOut(false) and finishes; it serves as the
	 * delayed close after a failed signup.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {


			bus.post(new EventOut(false));

			finish();
		};
	};

	@Override
	protected void onDestroy() {
		// Removing pending messages keeps a queued delayed close from running after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_join_match,
				getParentContentLayout(), true);
		return view;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		layout_team = (LinearLayout) findViewById(R.id.join_layout_team);
		layout_team_spacing = findViewById(R.id.join_layout_team_spacing);
		name = (EditText) findViewById(R.id.join_edi_name);
		game_account = (EditText) findViewById(R.id.join_edi_game_account);
		game_name = (TextView) findViewById(R.id.join_match_gamename);
		team_name = (EditText) findViewById(R.id.join_edi_team);
		iv = (ImageView) findViewById(R.id.join_match_iv);
		bt= (TextView) findViewById(R.id.create_bt);

	}

	@Override
	protected void setListener() {
		bt.setOnClickListener(this);
	}

	@Override
	protected void getData() {
        // Reset first so Click never reports a null page name.
        pagename="";
		flag = getIntent().getStringExtra("flag");
		String game_id ;
		Bundle extras = getIntent().getExtras();
		// The flag extra must be present, since equals is called on it; modes "1" and "2" need a
		// serializable "info" extra, while the third reads plain "game_id" and "name" extras.
		if (flag.equals("1")) {
			HomePageModel.ResEntity info = (HomePageModel.ResEntity) extras.getSerializable("info");
			 game_id = info.game_id;
			layout_team.setVisibility(View.GONE);
			game_name.setText(info.name_cn);
			// A non-empty pk_id means answering a challenge, which changes the button text and the
			// page label reported by Conunt and Click.
			if (info.pk_id!=null&&!info.pk_id.equals("")) {
				bt.setText("应战");
				Conunt("应战报名页");
				pagename="应战报名页";
				
			}else{
				bt.setText("报名");
				Conunt("普通报名页");
				pagename="普通报名页";
				
				
			}
			
		}else if(flag.equals("2")){
			HomePageModel.ResEntity info = (HomePageModel.ResEntity) extras.getSerializable("info");
			 game_id = info.game_id;
			layout_team.setVisibility(View.VISIBLE);
			game_name.setText(info.name_cn);
			if (info.pk_id!=null&&!info.pk_id.equals("")) {
				bt.setText("应战");
				Conunt("应战报名页");
				pagename="应战报名页";

			}else{
				bt.setText("报名");
				Conunt("普通报名页");
				pagename="普通报名页";

			}
		}else{
		 game_id = getIntent().getExtras().getString("game_id");
		layout_team.setVisibility(View.GONE);
		game_name.setText(getIntent().getExtras().getString("name"));
		bt.setText("随队参赛");
		Conunt("随队参赛报名页");
		pagename="随队参赛报名页";

		}
		// The prefill arrives asynchronously and overwrites whatever the user has typed by then. A
		// non-empty portrait from the server is also copied into the global user info.
		api.getGamerByUidAndGameId(AppGlobal.getInstance().getUserInfo().uid, game_id, new SimpleJoyResponce<GetGamerModel>() {
			@Override
			public void onSuccess(GetGamerModel response) {
				super.onSuccess(response);
				if (response.res!=null) {
					name.setText(response.res.name);
					game_account.setText(response.res.game_account);
				}
				LoginBean userInfo = AppGlobal.getInstance().getUserInfo();
				if (userInfo!=null) {
					if (response.res!=null) {
						if (response.res.portrait!=null && !response.res.portrait.equals("")) {
							userInfo.portrait = response.res.portrait;
							AppGlobal.getInstance().setUserInfo(userInfo);
						}
					}
					
				}
				
				
			}

			@Override
			public void onInsideError(String msg) {
				super.onInsideError(msg);
				ToastUtil.shortToast(JoinMatchActivity.this, msg);
			}
		});
				// This runs right after the request is sent, not in its callback, so it shows the
				// portrait held before this response can update it.
				ImageLoader.getInstance().displayImage(AppGlobal.getInstance().getUserInfo().portrait, iv, ImagerLoaderHelper.getInstance().getOptions());
		
	}


	/**
	 * Reports a visit to the page labelled s; the response is ignored.
	 */
	private void Conunt(String s) {
		api.accessPage(s, "",new SimpleJoyResponce<>());
	}

	@Override
	protected void setTitleInfo() {
		TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		setTitleColor(R.color.white);
		tv.setTextColor(getResources().getColor(R.color.transparent));
		tv.setText("##########");
		setLeft(tv, this);
	}

	@Override
	public void onClick(View v) {
		// Click is reported before the fast-click check, so taps that are throttled below are
		// still logged.
		Click();
		if (ClickUtil.isFastClick()) {
			switch (v.getId()) {
			case R.id.create_bt:
				// Name and game account are required in every mode, and their trimmed values are
				// what is sent.
				if (TextUtils.isEmpty(name.getText().toString().trim()) || TextUtils.isEmpty(game_account.getText().toString().trim())) {
					ToastUtil.shortToast(this, "请填写完整信息");
				}else{
					if (flag.equals("1")) {
						HomePageModel.ResEntity info =(HomePageModel.ResEntity) getIntent().getExtras().getSerializable("info");
						String pk_id;
						// A missing or empty pk_id is sent as an empty string, which makes this an
						// ordinary signup.
						if (info.pk_id!=null&& !info.pk_id.equals("")) {
							pk_id = info.pk_id;
							
						}else{
							pk_id ="";
						}
						api.signup(AppGlobal.getInstance().getUserInfo().uid, info.match_id, name.getText().toString().trim(), game_account.getText().toString().trim(), pk_id,"",new SimpleJoyResponce<JoinModel>() {
							@Override
							public void onSuccess(JoinModel response) {
								super.onSuccess(response);;
								bus.post(new EventOut(false));
								ToastUtil.longToast(JoinMatchActivity.this,response.msg);
								ActivityTools.goNextActivityWithFlagAndPhone(JoinMatchActivity.this, OppoentAndMeActivity.class, "0",response.res.battle_id);
                               finish();

							}
							// End only shows its message and leaves the screen open, unlike
							// onInsideError.
							@Override
							public void End(String msg) {
								ToastUtil.longToast(JoinMatchActivity.this,msg);
								
							}
							
							@Override
							public void onInsideError(String msg) {
								super.onInsideError(msg);
								 // The message what value is 2, but the handler ignores it; the
								 // screen closes two seconds after the toast.
								 handler.sendEmptyMessageDelayed(2, 2000);
								ToastUtil.longToast(JoinMatchActivity.this, msg);
							}
						});
					}else if (flag.equals("2")) {
						// Team mode also requires a non-blank team name before anything is sent.
						if (TextUtils.isEmpty(team_name.getText().toString().trim())) {
							ToastUtil.shortToast(this, "请输入团队名");
						}else{
							HomePageModel.ResEntity info =(HomePageModel.ResEntity) getIntent().getExtras().getSerializable("info");
							String pk_id;
							if (info.pk_id!=null && !info.pk_id.equals("")) {
								pk_id = info.pk_id;
								
							}else{
								pk_id ="";
							}
							api.tempSignup(AppGlobal.getInstance().getUserInfo().uid, info.match_id, name.getText().toString().trim(), game_account.getText().toString().trim(),team_name.getText().toString().trim(),pk_id,"", new SimpleJoyResponce<JoinModel>() {
								@Override
								public void onSuccess(JoinModel response) {
									super.onSuccess(response);
									
									bus.post(new EventOut(false));
									ToastUtil.longToast(JoinMatchActivity.this,response.msg);
									ActivityTools.goNextActivityWithFlagAndPhone(JoinMatchActivity.this, OppoentAndMeActivity.class, "0",response.res.battle_id);
                                    finish();
								}
								@Override
								public void onInsideError(String msg) {
									super.onInsideError(msg);
									ToastUtil.longToast(JoinMatchActivity.this, msg);
									handler.sendEmptyMessageDelayed(2, 2000);
								}
								@Override
								public void End(String msg) {
									ToastUtil.longToast(JoinMatchActivity.this,msg);
								}
							});
						}
					}else{
						Bundle extras = getIntent().getExtras();
						// The third mode reads match_id and sign_id straight from the extras
						// instead of from an "info" object.
						api.acceptSignup(AppGlobal.getInstance().getUserInfo().uid, extras.getString("match_id"), name.getText().toString().trim(), game_account.getText().toString().trim(), extras.getString("sign_id"), "", new SimpleJoyResponce<JoinModel>() {
							@Override
							public void onSuccess(JoinModel response) {
								super.onSuccess(response);
								
								ToastUtil.longToast(JoinMatchActivity.this,response.msg);
								ActivityTools.goNextActivityWithFlagAndPhone(JoinMatchActivity.this, OppoentAndMeActivity.class, "0",response.res.battle_id);
								bus.post(new EventOut(false));
								finish();
								
							}
							@Override
							public void End(String msg) {
								ToastUtil.longToast(JoinMatchActivity.this,msg);
							}
							
							@Override
							public void onInsideError(String msg) {
								super.onInsideError(msg);
								ToastUtil.longToast(JoinMatchActivity.this, msg);
							    handler.sendEmptyMessageDelayed(2, 2000);
							}
						});
						
					}
				}
				break;
			
			default:
				break;
			}
		}
	}

	/**
	 * Reports the signup-button press under the current pagename; the empty anonymous callback
	 * ignores the response.
	 */
	private void Click() {
		api.clickButton(pagename, "报名按钮", "",new SimpleJoyResponce<sendSmsModel>() {
		});
	}
}
