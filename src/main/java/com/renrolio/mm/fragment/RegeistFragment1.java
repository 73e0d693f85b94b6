/*
 * First registration step: the user enters a phone number, asks for an SMS code, then submits the
 * number and the code. onViewCreated binds the fields, opens the keyboard on the phone field and
 * attaches focus listeners. onClick validates the phone before either request and checks the code
 * length before submitting. After a code request, ResendTimer counts down on the send button for
 * 60 seconds and re-enables it at the end, and onDestroy cancels it. Failed checks turn the field,
 * its underline and its helper text red through showPhoneError or showCodeError, and
 * resetPhoneStyle and resetCodeStyle restore the normal look.
 */
package com.renrolio.mm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.InputUtil;
import com.renrolio.mm.utils.StringMatcher;

public class RegeistFragment1 extends BaseFragment implements View.OnClickListener {
	private EditText codeInput;
	private View placeholderView;
	private View registerButton;
	EditText phoneInput;
	private TextView sendCodeButton;
	private View codeLine, phoneLine;
	private TextView phoneError, codeError;
	/**
	 * Null until the first code request; each send replaces it with a new timer.
	 */
	private ResendTimer timer;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_regeist, container, false);
	}

	@Override
	public void getData() {

	}

	@Override
	public void setClickLister() {
		registerButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view) {
		registerButton = view.findViewById(R.id.regeist_bt);
		phoneInput = ((EditText) view.findViewById(R.id.regeist_ihope));
		codeInput = ((EditText) view.findViewById(R.id.regeist_qrcode));
		phoneError = ((TextView) view.findViewById(R.id.regeist_ihope_bottom));
		phoneLine = view.findViewById(R.id.regeist_ihope_line);
		codeError = ((TextView) view.findViewById(R.id.regeist_qrcode_bottom));
		codeLine = view.findViewById(R.id.regeist_qrcode_line);
		sendCodeButton = ((TextView) view.findViewById(R.id.regeist_qrcode_send));
		InputUtil.showInput(phoneInput);
		phoneInput.setOnFocusChangeListener(new RegisterFirstFocusListener(this));
		codeInput.setOnFocusChangeListener(new RegisterSecondFocusListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		// Cancelling stops pending ticks from writing to the send button after the fragment is
		// gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Both buttons act only when ClickUtil.isFastClick() returns true; otherwise the tap is
		// ignored.
		if(ClickUtil.isFastClick()) {
			switch (v.getId()) {
				case R.id.regeist_qrcode_send:
					if (!StringMatcher.isPhone(phoneInput.getText().toString())) {
						showPhoneError("1");
						return;
					}
					resetPhoneStyle();
					api.submitSmileByKey(phoneInput.getText().toString().trim(), new SendCodeCallback(this));
					// 60000 ms with 1000 ms ticks, so the button counts down about once a second
					// and stays disabled until onFinish.
					timer = new ResendTimer(60000, 1000);
					sendCodeButton.setBackgroundColor(getResources().getColor(R.color.gray));
					timer.start();
					sendCodeButton.setEnabled(false);
					break;
				case R.id.regeist_bt:
					if (!StringMatcher.isPhone(phoneInput.getText().toString())) {
						showPhoneError("1");
						return;
					}
					// A code is accepted when its trimmed length is at least 3: "12" gets the
					// built-in message, while "123" passes.
					if (TextUtils.isEmpty(codeInput.getText().toString().trim()) || codeInput.getText().toString().trim().length() < 3) {
						showCodeError("1");
						return;
					}
					resetPhoneStyle();
					// Both values are sent untrimmed here, unlike the trimmed phone number used
					// for the code request.
					api.submitSmilePair(phoneInput.getText().toString(), codeInput.getText().toString(), new RegisterSubmitCallback(this));

					break;


			}
		}


	}


	//验证码发送
	class ResendTimer extends CountDownTimer {
		public ResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCodeButton.setEnabled(true);
			// The blue background comes back only while the fragment is still attached; enabling
			// and relabelling happen either way.
			if(isAdded()) {
				sendCodeButton.setBackgroundColor(Color.parseColor("#0094FF"));
			}
			sendCodeButton.setText("重新发送");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 59400 ms left shows as 59 followed by the
			// seconds label.
			sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}

	}

	/**
	 * The string "1" selects a built-in message, chosen by whether the trimmed phone text is
	 * empty; any other string is shown as given.
	 */
	final void showPhoneError(String str) {
		if (str.equals("1")) {
			if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
				phoneError.setText("请输入手机号码");
			} else {
				phoneError.setText("输入的手机号码有误");
			}

		} else {
			phoneError.setText(str);
		}


		phoneInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		phoneError.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		phoneInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		phoneLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
		// Dropping focus and then allowing touch focus removes the caret from the field, while a
		// later tap can still focus it.
		phoneInput.setFocusable(false);
		phoneInput.setFocusableInTouchMode(true);

	}

	final void resetPhoneStyle() {
		phoneError.setText("请使用中国大陆地区手机号码");
		phoneInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
		phoneError.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_right));
		phoneInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.black1));
		phoneLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line));
	}

	final void showCodeError(String str) {
		codeError.setVisibility(View.VISIBLE);
		if (str.equals("1")) {
			if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
				codeError.setText("请输入验证码");
			} else {
				codeError.setText("验证码输入有误");
			}
		} else {
			codeError.setText(str);
		}


		codeInput.setFocusable(false);
		codeInput.setFocusableInTouchMode(true);
		codeInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		codeInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
		codeLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
	}

	final void resetCodeStyle() {
		codeError.setVisibility(View.INVISIBLE);
		codeInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.black1));
		codeInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
		codeLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line));

	}
}
