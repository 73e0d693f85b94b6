/*
 * Screen where a logged-in user changes their password using three fields: original, new and
 * confirm. Each field has an underline and a bottom hint that switch between a neutral style and a
 * red error style. The submit click checks the fields in order and marks only the first one that
 * fails. If all pass, it sends the uid and the three trimmed values through ModifyPassCallback. A
 * matching focus listener per field calls the reset method, so the red state clears as soon as the
 * user taps back into that field.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.InputUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.StringMatcher;

public class ModifyPassAct extends BaseActivity implements View.OnClickListener{
	
	
	private View modify_password_bt;
	public static int passLimit=4;
	private EditText modify_password_yuan;
	private TextView modify_password_yuan_line;
	private TextView modify_password_yuan_bottom;
	private EditText modify_password_pass1;
	private TextView modify_password_pass1_line;
	private TextView modify_password_pass1_bottom;
	private EditText modify_password_pass2;
	private TextView modify_password_pass2_line;
	private TextView modify_password_pass2_bottom;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle bundle) {
		// Inflates into the parent content layout with attachToRoot true, so the returned view is
		// that parent rather than the layout's own root.
		return inflater.inflate(R.layout.activity_modify_pass, getParentContentLayout(), true);
	}

	@Override
	protected void getData() {
			
	}

	@Override
	protected void setListener() {		
		modify_password_bt.setOnClickListener(this);	
	}

	@Override
	protected void onViewCreated(Bundle bundle) {
		// The views are looked up here, and setListener uses modify_password_bt, so this must run
		// before setListener.
		modify_password_bt=findViewById(R.id.modify_password_bt);
		
		modify_password_yuan= (EditText) findViewById(R.id.modify_password_yuan);
		modify_password_yuan_line= (TextView) findViewById(R.id.modify_password_yuan_line);
		modify_password_yuan_bottom= (TextView) findViewById(R.id.modify_password_yuan_bottom);
		
		modify_password_pass1= (EditText) findViewById(R.id.modify_password_pass1);
		modify_password_pass1_line= (TextView) findViewById(R.id.modify_password_pass1_line);
		modify_password_pass1_bottom= (TextView) findViewById(R.id.modify_password_pass1_bottom);
		
		modify_password_pass2= (EditText) findViewById(R.id.modify_password_pass2);
		modify_password_pass2_line= (TextView) findViewById(R.id.modify_password_pass2_line);
		modify_password_pass2_bottom= (TextView) findViewById(R.id.modify_password_pass2_bottom);
		
		// Opens the keyboard on the original-password field so input can begin right away.
		InputUtil.showInput(modify_password_yuan);
		modify_password_yuan.setOnFocusChangeListener(new ModifyOriginalPassFocusListener(this));
		modify_password_pass1.setOnFocusChangeListener(new ModifyNewPassFocusListener(this));
		modify_password_pass2.setOnFocusChangeListener(new ModifyConfirmPassFocusListener(this));
		
		
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		// Records this screen as the current one, which onEventMainThread checks before showing
		// anything.
		SharedPreferencesUtils.saveActiviyString(this, "ModifyPassAct");
	}

	/**
	 * Shows a DongTaiEvent only when its result list is non-empty and the saved current-screen
	 * name is "ModifyPassAct". With "0" as the fallback, nothing is shown before onResume has
	 * saved a name.
	 */
	public void onEventMainThread(DongTaiEvent event) {
		if(event.model.res!=null&&event.model.res.list!=null&& event.model.res.list.size()!=0){
			if(SharedPreferencesUtils.getActivityString(this, "0").equals("ModifyPassAct")){
				 DtPublicShow.showDt(this,event);
			}
		}
	}
	
	final void showOriginalPassError() {
		// An empty or whitespace-only field gets "please enter" text. Any other text that fails (a
		// bad format or a server rejection) gets the "incorrect" text.
		if (TextUtils.isEmpty(modify_password_yuan.getText().toString()
				.trim())) {
			modify_password_yuan_bottom.setText("请输入原始密码");
		} else {
			modify_password_yuan_bottom.setText("原密码输入有误");
		}
		
		modify_password_yuan_bottom.setTextColor(getResources().getColor(
				R.color.red));
		modify_password_yuan.setHintTextColor(getResources().getColor(
				R.color.red));
		modify_password_yuan.setTextColor(getResources().getColor(
				R.color.red));
		modify_password_yuan_line.setBackgroundColor(getResources().getColor(
				R.color.red));
		// Turning focus off clears the field's current focus, and focusable-in-touch-mode makes it
		// focusable again. The next tap then fires ModifyOriginalPassFocusListener, which calls
		// resetOriginalPassHint.
		modify_password_yuan.setFocusable(false);
		modify_password_yuan.setFocusableInTouchMode(true);
	}

	final void resetOriginalPassHint() {
		// Undoes showOriginalPassError by restoring the default hint text and neutral colours.
		// Focusability is left as the error method set it.
		modify_password_yuan_bottom.setText("请输入现有的登陆密码");
		modify_password_yuan_bottom.setTextColor(getResources().getColor(
				R.color.line));
		modify_password_yuan.setHintTextColor(getResources().getColor(
				R.color.gray));
		modify_password_yuan.setTextColor(getResources().getColor(
				R.color.black1));
		modify_password_yuan_line.setBackgroundColor(getResources().getColor(
				R.color.line));
	}

	private void showNewPassError() {
		// Same pattern as showOriginalPassError, applied to the new-password field and its bottom
		// hint.
		if (TextUtils.isEmpty(modify_password_pass1.getText().toString()
				.trim())) {
			modify_password_pass1_bottom.setText("请输入新密码");
		} else {
			modify_password_pass1_bottom.setText("输入新密码格式有误");
		}
		
		modify_password_pass1_bottom.setTextColor(getResources().getColor(
				R.color.red));
		modify_password_pass1.setHintTextColor(getResources().getColor(
				R.color.red));
		modify_password_pass1.setTextColor(getResources().getColor(
				R.color.red));
		modify_password_pass1_line.setBackgroundColor(getResources().getColor(
				R.color.red));
		modify_password_pass1.setFocusable(false);
		modify_password_pass1.setFocusableInTouchMode(true);
	}

	final void resetNewPassHint() {
		// This text is the rule hint shown to the user. The actual check is
		// StringMatcher.isPassword in onClick.
		modify_password_pass1_bottom.setText("8-20个字符，仅可且必须包含英文及数字");
		modify_password_pass1_bottom.setTextColor(getResources().getColor(
				R.color.line));
		modify_password_pass1.setHintTextColor(getResources().getColor(
				R.color.gray));
		modify_password_pass1.setTextColor(getResources().getColor(
				R.color.black1));
		modify_password_pass1_line.setBackgroundColor(getResources().getColor(
				R.color.line));
	}

	private void showConfirmPassError() {
		// Unlike the other two fields, the confirm field's message text is never set here. The
		// error is shown by making the bottom view visible with whatever text it already holds.
		modify_password_pass2_bottom.setVisibility(View.VISIBLE);

		modify_password_pass2_bottom.setTextColor(getResources().getColor(
				R.color.red));
		modify_password_pass2.setHintTextColor(getResources().getColor(
				R.color.red));
		modify_password_pass2.setTextColor(getResources().getColor(
				R.color.red));
		modify_password_pass2_line.setBackgroundColor(getResources().getColor(
				R.color.red));
		modify_password_pass2.setFocusable(false);
		modify_password_pass2.setFocusableInTouchMode(true);
	}

	final void resetConfirmPassHint() {
		
		// INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when the
		// error toggles.
		modify_password_pass2_bottom.setVisibility(View.INVISIBLE);
		modify_password_pass2_bottom.setTextColor(getResources().getColor(
				R.color.line));
		modify_password_pass2.setHintTextColor(getResources().getColor(
				R.color.gray));
		modify_password_pass2.setTextColor(getResources().getColor(
				R.color.black1));
		modify_password_pass2_line.setBackgroundColor(getResources().getColor(
				R.color.line));
	}
	
	
	@Override
	protected void setTitleInfo() {
		// The left navigation item is an inflated TextView with transparent text. It takes up
		// width without showing anything, and this activity is its click listener.
		setTitle("修改密码", R.color.white);	
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		TextView forMeasure = (TextView) layoutInflater.inflate(
				R.layout.navigation_tv_and_img, null, false);
		forMeasure.setTextColor(getResources().getColor(R.color.transparent));
		forMeasure.setText("##########");

		setLeft(forMeasure, this);
		
		
	}
	

	@Override
	public void onClick(View v) {
		// Nothing runs unless ClickUtil.isFastClick returns true, so repeated taps it rejects are
		// ignored.
		if(ClickUtil.isFastClick()){
			switch (v.getId()) {
			
			// The back_password_last id falls through to the same validation and submit path as
			// the submit button.
			case R.id.back_password_last:
			case R.id.modify_password_bt:
				// Checks run in order and stop at the first failure. For example, a valid original
				// and new password with a different confirm value shows only the confirm error.
				if (!StringMatcher.isPassword(modify_password_yuan
						.getText().toString().trim())) {
					showOriginalPassError();
				}else if (!StringMatcher.isPassword(modify_password_pass1
						.getText().toString().trim())) {
					showNewPassError();
				}else if (!modify_password_pass1.getText().toString()
						.equals(modify_password_pass2.getText().toString())) {
					showConfirmPassError();
				} else {
					// The uid comes from AppGlobal's current user info, so this path expects a
					// logged-in user.
					api.submitSmileFourFields(AppGlobal
							.getInstance().getUserInfo().uid,modify_password_yuan
									.getText().toString().trim(), modify_password_pass1
									.getText().toString().trim(),modify_password_pass2
									.getText().toString().trim(), new ModifyPassCallback(this));	
				}
				
				break;
	
	
			default:
				break;
			}
		}
	}
	
}
