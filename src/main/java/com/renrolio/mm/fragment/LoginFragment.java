/*
 * Collects a phone number and a password and checks both formats locally. Only when both checks
 * pass does it send a login request, with a LoginCallback that holds this fragment. A failed check
 * turns that field, its underline and its message red, then stops before the request is sent. A
 * phone number that passes restores the phone field's normal look. The show and clear helpers are
 * package-private, within reach of the two focus listeners built with this fragment, and a second
 * button opens the password recovery screen.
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
import com.renrolio.mm.activity.login.BackPasswordAct;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.InputUtil;
import com.renrolio.mm.utils.StringMatcher;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText phoneInput;
    private EditText passwordInput;
    private View loginButton;
    private View forgetButton;

    private TextView phoneErrorText;
    private TextView passwordErrorText;

    private View phoneLine;
    private View passwordLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View v) {
        phoneInput = (EditText) v.findViewById(R.id.login_ihope);
        passwordInput = (EditText) v.findViewById(R.id.login_password);
        phoneErrorText = (TextView) v.findViewById(R.id.login_ihope_bottom);
        phoneLine = v.findViewById(R.id.login_ihope_line);
        passwordErrorText = (TextView) v.findViewById(R.id.login_password_bottom);
        passwordLine = v.findViewById(R.id.login_password_line);
        loginButton = v.findViewById(R.id.login_bt);
        forgetButton = v.findViewById(R.id.login_forget);


        // Each field gets its own focus listener, and both listeners hold this fragment.
        phoneInput.setOnFocusChangeListener(new LoginFirstFocusListener(this));
        passwordInput.setOnFocusChangeListener(new LoginSecondFocusListener(this));
        // Brings up the keyboard on the phone field as soon as the view is set up.
        InputUtil.showInput(phoneInput);
    }


    @Override
    public void getData() {

    }

    @Override
    public void setClickLister() {
        loginButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil.isFastClick() rejects are dropped before either button is handled.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.login_bt:
                // The phone is checked first; if it fails, the password is not checked and no
                // request is sent.
                if (!StringMatcher.isPhone(phoneInput.getText().toString())) {
                    showPhoneError();
                    return;
                } else {
                    // A valid phone clears any earlier phone error, even if the password check
                    // then fails.
                    clearPhoneError();
                }

                if (!StringMatcher.isPassword(passwordInput.getText().toString())) {
                    showPasswordError();
                    return;
                }

                // The raw field text is sent, not the trimmed text that is used when choosing
                // error messages.
                api.requestLogin(phoneInput.getText().toString(),
                        passwordInput.getText().toString(), new LoginCallback(this));
                break;
            case R.id.login_forget:
                ActivityTools.goNextActivity(getActivity(), BackPasswordAct.class);
                break;
        }
    }

    /**
     * Hides the message with INVISIBLE, so its space stays and the layout does not shift. Then it
     * restores the normal colors of the text, the hint and the underline.
     */
    final void clearPhoneError() {
        phoneErrorText.setVisibility(View.INVISIBLE);
        phoneErrorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        phoneInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.black1));
        phoneErrorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black1));
        phoneInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        phoneLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line));
    }


    final void showPhoneError() {
        // Chooses between two messages based on the trimmed text: "   " counts as empty and gets
        // the first message, while "123" gets the second.
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            phoneErrorText.setText("请输入手机号码");
        } else {
            phoneErrorText.setText("输入的手机号码有误");
        }
        phoneErrorText.setVisibility(View.VISIBLE);
        ContextCompat.getColor(getActivity(), R.color.red);
        phoneErrorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        phoneInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        phoneInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        phoneLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
        // Turning focus off drops the field's current focus. Turning touch-mode focus back on also
        // makes the field focusable again, so the next tap focuses it anew.
        phoneInput.setFocusable(false);
        phoneInput.setFocusableInTouchMode(true);
    }

    /**
     * Restores the password field's normal look in the same way that clearPhoneError does for the
     * phone field.
     */
    final void clearPasswordError() {

        passwordInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.black1));
        passwordErrorText.setVisibility(View.INVISIBLE);
        passwordErrorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black1));
        passwordInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        passwordLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line));

    }

    final void showPasswordError() {
        // Same choice as for the phone: blank or whitespace-only text gets the first message, and
        // anything else gets the second.
        if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            passwordErrorText.setText("请输入登录密码");
        } else {
            passwordErrorText.setText("输入登录密码有误");
        }
        passwordInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        passwordInput.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        passwordErrorText.setVisibility(View.VISIBLE);
        passwordErrorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        passwordLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
        // Same focus reset as for the phone field.
        passwordInput.setFocusable(false);
        passwordInput.setFocusableInTouchMode(true);

    }

}
