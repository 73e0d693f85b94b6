/*
 * Acts as a test launcher of eleven clickable views, all handled by this activity's single
 * onClick, which switches on the view id. Each case either opens another activity through
 * ActivityTools or shows a chain of DialogUtil dialogs. In each chain, a dialog's listener opens
 * the next dialog, so the nesting fixes the order in which they appear. Many of these dialogs are
 * passed a width of 94% of the default display width, recomputed inside each listener. For its
 * second option, the tenth view fetches data through ApiImpl before showing a list dialog backed
 * by a SelectTimeAdapter.
 */
package com.renrolio.mm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.login.BackPasswordAct;
import com.renrolio.mm.activity.login.ModifyPassAct;
import com.renrolio.mm.activity.me.PersonalCenterAct;
import com.renrolio.mm.activity.me.SetActivity;
import com.renrolio.mm.activity.mian.MacthActivity;
import com.renrolio.mm.adapter.SelectTimeAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.http.api.ApiImpl;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

public class MainActivity extends Activity implements OnClickListener{

	/**
	 * These views are kept only so listeners can be attached in onCreate; no other method reads
	 * them.
	 */
	private View tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Each id must exist in activity_main, otherwise findViewById returns null and the
		// matching setOnClickListener call below throws.
		tv1=findViewById(R.id.main_tv1);
		tv2=findViewById(R.id.main_tv2);
		tv3=findViewById(R.id.main_tv3);
		tv4=findViewById(R.id.main_tv4);
		tv5=findViewById(R.id.main_tv5);
		tv6=findViewById(R.id.main_tv6);
		tv7=findViewById(R.id.main_tv7);
		tv8=findViewById(R.id.main_tv8);
		tv9=findViewById(R.id.main_tv9);
		tv10=findViewById(R.id.main_tv10);
		tv11=findViewById(R.id.main_tv11);
		
		// All eleven views share this activity as their listener, so onClick must tell them apart
		// by view id.
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
		tv7.setOnClickListener(this);
		tv8.setOnClickListener(this);
		tv9.setOnClickListener(this);
		tv10.setOnClickListener(this);
		tv11.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		// An id with no case here falls to default and does nothing.
		switch (v.getId()) {
		case R.id.main_tv1:
			DialogUtil.showRegeistDialog(this, "申诉提交成功，请保持在线", "赛事组织者将马上前往仲裁", true, 
					new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			},true, "完成", R.drawable.iv_yes_vio, R.color.color_violet, R.color.black1, R.color.color_violet);
			break;
		case R.id.main_tv2:
			// Cases two through six only navigate, handing this activity and the target class to
			// ActivityTools.
			ActivityTools.goNextActivity(this, BackPasswordAct.class);
			break;
		case R.id.main_tv3:
			ActivityTools.goNextActivity(this, ModifyPassAct.class);
			break;
		case R.id.main_tv4:
			ActivityTools.goNextActivity(this, PersonalCenterAct.class);
			break;
		case R.id.main_tv5:
			ActivityTools.goNextActivity(this, MacthActivity.class);
			break;
		case R.id.main_tv6:
			ActivityTools.goNextActivity(this, SetActivity.class);
			break;
		case R.id.main_tv7:
			// The inner dialog is created only from the outer dialog's listener, so the two appear
			// one after the other. The outer call passes false and the inner call passes true in
			// the same boolean position.
			DialogUtil.showQindao(this, "签到成功", "请等待对手签到", false, 30000L, new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtil.showQindao(MainActivity.this, "签到成功", "开始吧", true, 30000L, new OnClickListener() {
						public void onClick(View v) {
							
						}
					},"","");
				}
			},"","");
			break;
		case R.id.main_tv8:
			// Clicking in the complaint dialog leads straight to the arbitration result dialog,
			// reusing showRegeistDialog with different texts, icon and colours.
			DialogUtil.showShensu(this, "您的对手提请了申诉", "完全没有进行过比赛", "加好友对方无响应", new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DialogUtil.showRegeistDialog(MainActivity.this, "申诉仲裁已完成", "您本场比赛的结果为:负(0:2)", true, 
							new OnClickListener() {
						@Override
						public void onClick(View v) {
							
						}
					},true, "确定", R.drawable.iv_error_blue, R.color.black, R.color.color_blue, R.color.color_violet);
				}
			});
			break;
		case R.id.main_tv9:
			// This is a four-step chain: showNumber, then showNumberSuccess, then showNumberSure,
			// then showSureNumberSuccess. Each width is the display width times 0.94, truncated by
			// the int cast; for example, 1080 × 0.94 = 1015.2, which gives 1015.
			DialogUtil.showNumber(this,new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					DialogUtil.showNumberSuccess(MainActivity.this,new OnClickListener() {
						
						@Override
						public void onClick(View v) {

							DialogUtil.showNumberSure(MainActivity.this, new OnClickListener() {

								@Override
								public void onClick(View v) {

									DialogUtil.showSureNumberSuccess(MainActivity.this, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), "Player#1234获胜 2:0", new OnClickListener() {

										@Override
										public void onClick(View v) {
											
										}
									});
								}
							}, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), "我胜", 30000L, "以下的“他”指的是：暴躁之武僧");
						}
					}, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94),"我胜",300000L);
				}
			}, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94));
			break;
		case R.id.main_tv10:
			// The listener below reads the clicked view's tag. Only the tag text "0" takes the
			// first branch, and any other tag takes the request branch.
			String[] list = new String[] { "现在就打", "指定比赛时间" };
			DialogUtil.showSelectDialog(MainActivity.this, "", list,0, new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The toast shows the raw tag text before the branch is chosen.
					ToastUtil.shortToast(MainActivity.this, v.getTag().toString());
					if(v.getTag().toString().equals("0")){
						// The "0" branch runs a three-dialog chain: showNowTime, then
						// showNowtimesuccess, then showNowtimeAccept.
						DialogUtil.showNowTime(MainActivity.this, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), 30000L,new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								
							
							DialogUtil.showNowtimesuccess(MainActivity.this, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), 30000L,new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									DialogUtil.showNowtimeAccept(MainActivity.this, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), 30000L,new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											
										}
									});
								}
							});
							
							
							}
						});
						
					}else{
						// For any other tag, the dialog is built only after the request returns.
						// On failure, no dialog is shown, only a toast.
						ApiImpl.getInstance().getSelectTime("1460990797", new SimpleJoyResponce<GetSelectModel>(){
							@Override
							public void onSuccess(GetSelectModel response) {
								// The base class's onSuccess runs before the response list is
								// used.
								super.onSuccess(response);
								// A new adapter is filled from response.res.list for each
								// successful response and handed to showSelectTime.
								SelectTimeAdapter adapter=new SelectTimeAdapter();
								adapter.setData(MainActivity.this, response.res.list);
								DialogUtil.showSelectTime(MainActivity.this, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), adapter, 300, new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										// Clicking in the time list opens showTimeSuccess, and
										// that dialog's listener opens showTimeSupport.
										DialogUtil.showTimeSuccess(MainActivity.this, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), "1460990797", new OnClickListener() {
											@Override
											public void onClick(View v) {
												DialogUtil.showTimeSupport(MainActivity.this, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.94), "1460990797", "1460990797", new OnClickListener() {
													@Override
													public void onClick(View v) {
														
													}
												});
											}
										});
									}
								});
							}
							// Unlike onSuccess, this override does not call super; it only shows
							// the response's msg text.
							@Override
							public void onInsideError(JsonModel msg) {
								ToastUtil.shortToast(MainActivity.this, msg.msg);
							}
						
						
						
						});
						
					}

				}
			});
			break;
		case R.id.main_tv11:
			// The three dialogs appear in order: the notice, then the promotion, then the ranking
			// dialog.
			DialogUtil.showRegeistDialog(this, "无法提交/确认比分", "已超过提交/确认比分的有效时间\n您在早前已确认过本场结果", true, 
					new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtil.showPromotion(MainActivity.this, new OnClickListener() {
						@Override
						public void onClick(View v) {
							DialogUtil.showRanging(MainActivity.this, "您获得了冠军", R.drawable.iv_yes_green, new OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
						}
					});
					
					
				}
			},true, "关闭", R.drawable.iv_error_gray, R.color.black, R.color.black1, R.color.background_gray);
			break;
		default:
			break;
		}
	}
}
