/*
 * Second registration step: the user picks a nickname and a password, and the phone number arrives
 * as a FlagMessageEvent over EventBus. The fragment registers with the default bus in
 * onViewCreated and unregisters in onDestroy, and the latest event's message becomes phone. A
 * register tap checks the nickname, then the password, and shows the first failure in red through
 * showNicknameError or showPasswordError. When both pass, the API request carries phone, the
 * trimmed password and the trimmed nickname to a RegisterCallback.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.FlagMessageEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.StringMatcher;

import de.greenrobot.event.EventBus;

public class RegeistFragment2 extends BaseFragment implements View.OnClickListener {
	private View registerButton;
	private EditText nicknameInput;
	private EditText passwordInput;
	private View nicknameLine;
	private View passwordLine;
	private TextView nicknameError;
	private TextView passwordError;
	/**
	 * Null until a FlagMessageEvent is delivered, and sent as it stands in the register request.
	 */
	private String phone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_regeist2, container, false);
	}


	@Override
	public void getData() {


	}

	@Override
	public void setClickLister() {
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view) {
		registerButton = view.findViewById(R.id.regeist_bt_regeist);
		nicknameInput = ((EditText) view.findViewById(R.id.regeist_nickname));
		passwordInput = ((EditText) view.findViewById(R.id.regeist_password));
		nicknameError = ((TextView) view.findViewById(R.id.regeist_nickname_bottom));
		nicknameLine = view.findViewById(R.id.regeist_nickname_line);
		passwordError = ((TextView) view.findViewById(R.id.regeist_password_bottom));
		passwordLine = view.findViewById(R.id.regeist_password_line);
		nicknameInput.setOnFocusChangeListener(new RegisterTwoFirstFocusListener(this));
		passwordInput.setOnFocusChangeListener(new RegisterTwoSecondFocusListener(this));
		EventBus.getDefault().register(this);

	}

	/**
	 * EventBus calls this on the main thread for each FlagMessageEvent posted while registered,
	 * and a later event overwrites the earlier number.
	 */
	public void onEventMainThread(FlagMessageEvent event) {

		phone = event.message;


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		if(ClickUtil.isFastClick()) {
			// A nickname fails when it is blank after trimming or contains a space anywhere, e.g.
			// "Al Bo" or "   ".
			if (TextUtils.isEmpty(nicknameInput.getText().toString().trim()) || nicknameInput.getText().toString().contains(" ")) {
				showNicknameError();
				return;
			}
			// The password rule is StringMatcher.isPassword applied to the untrimmed text, while
			// the request below sends the trimmed value.
			if (!StringMatcher.isPassword(passwordInput.getText().toString())) {
				showPasswordError();
				return;
			}
			api.requestLoginWithCode(phone, passwordInput.getText().toString().trim(), nicknameInput.getText().toString().trim(), new RegisterCallback(this));
		}
	}

	private void showNicknameError() {
		// Every failing input gets exactly one message: "" takes the first branch, while an
		// all-space entry such as "  " is not equal to "" but contains a space, so it gets the
		// format message.
		if (nicknameInput.getText().toString().equals("")) {
			nicknameError.setText("请输入昵称");
		}
		if (nicknameInput.getText().toString().contains(" ")) {
			nicknameError.setText("输入昵称格式不正确");
		}
		// Dropping focus and then re-enabling touch focus removes the caret, while a later tap can
		// still focus the field.
		nicknameInput.setFocusable(false);
		nicknameInput.setFocusableInTouchMode(true);
		nicknameInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		nicknameError.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		nicknameInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		nicknameLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
	}

	final void resetNicknameStyle() {
		nicknameError.setText("1-12个字符,不能使用空格");
		nicknameInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
		nicknameError.setTextColor(getActivity().getResources().getColor(R.color.color_right));
		nicknameInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_right));
		nicknameLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line));
	}

	final void resetPasswordStyle() {
		passwordInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.black1));
		// The helper is made visible with the rule text in the line colour; showPasswordError
		// reuses the same view in red.
		passwordError.setVisibility(View.VISIBLE);
		passwordError.setText("8-20个字符,仅可且必须包含英文和数字");
		passwordError.setTextColor(ContextCompat.getColor(getActivity(), R.color.line));
		passwordInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
		passwordLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line));
	}

	private void showPasswordError() {
		if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
			passwordError.setText("请输入账户密码");
		} else {
			passwordError.setText("密码格式不正确");
		}
		passwordInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		passwordInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		passwordError.setVisibility(View.VISIBLE);
		passwordError.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		passwordLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
		passwordInput.setFocusable(false);
		passwordInput.setFocusableInTouchMode(true);
	}
}
