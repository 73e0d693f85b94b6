/*
 * Password recovery, step one: the user enters a phone number and the verification code sent to
 * it. The send button checks the phone number, asks the api for a code and starts a 60-second
 * SendCodeTimer that keeps the button disabled until it finishes. The next button checks the phone
 * number, then requires a trimmed code of at least three characters, and passes both to the api
 * with a VerifyCodeCallback. The show and hide error methods are package-level, so other classes
 * in this package can drive the red error state. A FinishEvent carrying BACKPASSWODR closes the
 * screen. A DongTaiEvent is shown only while this screen is the one last recorded in onResume.
 */
package com.renrolio.mm.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.staticdata.FinshFlag;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.InputUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.StringMatcher;

/**
 * 找回密码
 */

public class BackPasswordAct extends BaseActivity implements View.OnClickListener {
    /**
     * The countdown and timer callbacks rewrite this TextView's text and background, so its label
     * changes while a code request is pending.
     */
    private TextView sendButton;
    private View nextButton;
    private TextView phoneError;
    private TextView phoneLine;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView codeLine;
    private TextView codeError;
    public static int pageIndex = 1;
    /**
     * A new timer is built on every send. It is non-null only once a code has been requested.
     */
    private SendCodeTimer timer;


    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_back_password, getParentContentLayout(), true);

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        nextButton = findViewById(R.id.back_password_next);
        sendButton = (TextView) findViewById(R.id.back_password_send);
        phoneError = (TextView) findViewById(R.id.back_password_ihope_bottom);
        phoneLine = (TextView) findViewById(R.id.back_password_ihope_bottom_line);
        phoneInput = (EditText) findViewById(R.id.back_password_ihope);
        codeInput = (EditText) findViewById(R.id.back_password_qrcode);
        codeLine = (TextView) findViewById(R.id.back_password_qrcode_line);
        codeError = (TextView) findViewById(R.id.back_password_qrcode_bottom);
        InputUtil.showInput(phoneInput);
        phoneInput.setOnFocusChangeListener(new BackPassFirstFocusListener(this));
        codeInput.setOnFocusChangeListener(new BackPassSecondFocusListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores this screen's name each time it resumes, so the DongTaiEvent handler can tell
        // whether it is still the front screen.
        SharedPreferencesUtils.saveActiviyString(this, "BackPasswordAct");
    }

    @Override
    protected void setListener() {
        nextButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
         setTitle("找回密码", R.color.white);
         TextView tv=(TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
         // The text is transparent, so the left slot takes up space but shows no visible text.
         tv.setTextColor(getResources().getColor(R.color.transparent));
         tv.setText("##########");
         setLeft(tv,this);
    }

    public void onEventMainThread(FinishEvent event) {
        // Any other flag value is ignored, so FinishEvents meant for other screens leave this one
        // open.
        if (event.flag == FinshFlag.BACKPASSWODR)
        {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer no longer touches sendButton after the activity is
        // gone. It is null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0 ) {
            // When no name has been saved, the default "0" matches no screen name and nothing is
            // shown.
            String topActivityName =SharedPreferencesUtils.getActivityString(this,"0");
            if(topActivityName.equals("BackPasswordAct"))
                DtPublicShow.showDt(this,event);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when ClickUtil.isFastClick() returns true. Otherwise the click
        // is dropped.
        if(ClickUtil.isFastClick())
            switch (v.getId()) {
                case R.id.back_password_next:
                    // The untrimmed text is validated while the trimmed text is sent to the api.
                    if (!StringMatcher.isPhone(phoneInput.getText().toString())) {
                        showPhoneError("1");
                        return;
                    }
                    // The trimmed code must have three or more characters. For example, "12" fails
                    // and shows the built-in code error.
                    if (TextUtils.isEmpty(codeInput.getText().toString().trim()) || codeInput.getText().toString().trim().length() < 3) {
                        showCodeError("1");
                        return;
                    }
                    //调用找回密码接口
                    api.requestForgetValidateSms(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim(), new VerifyCodeCallback(this));
                    break;
                case R.id.back_password_send:
                    if (!StringMatcher.isPhone(phoneInput.getText().toString())) {
                        showPhoneError("1");
                        return;
                    }
                    //调用发送验证码的接口
                    api.submitSmileByPair(phoneInput.getText().toString().trim(), "2", new SendCodeCallback(this));
                    // The timer runs 60000 ms with 1000 ms ticks. It starts whether or not the
                    // request succeeds, and the button stays disabled until onFinish.
                    timer = new SendCodeTimer(1000 * 60, 1000);
                    sendButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    timer.start();
                    sendButton.setEnabled(false);
                    break;
            }
    }

    /**
     * The argument "1" selects a built-in text: an empty field gets "请输入手机号码" (enter a phone
     * number), and anything else gets "输入的手机号码有误" (the number is wrong). Any other argument is
     * shown as given. Turning focusable off drops the current focus, and focusable-in-touch-mode
     * turns focusability back on, so the field can be tapped again.
     */
    final void showPhoneError(String msg) {
        if (msg.equals("1")) {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                phoneError.setText("请输入手机号码");
            } else {
                phoneError.setText("输入的手机号码有误");
            }
        } else {
            phoneError.setText(msg);
        }
        phoneError.setVisibility(View.VISIBLE);
        phoneError.setTextColor(getResources().getColor(R.color.red));
        phoneInput.setHintTextColor(getResources().getColor(R.color.red));
        phoneInput.setTextColor(getResources().getColor(R.color.red));
        phoneLine.setBackgroundColor(getResources().getColor(R.color.red));
        phoneInput.setFocusable(false);
        phoneInput.setFocusableInTouchMode(true);
    }

    /**
     * Restores the neutral colours. The error text keeps its content but becomes invisible.
     */
    final void hidePhoneError() {

        phoneError.setVisibility(View.INVISIBLE);
        phoneError.setTextColor(getResources().getColor(R.color.red));
        phoneInput.setTextColor(getResources().getColor(R.color.black1));
        phoneError.setTextColor(getResources().getColor(R.color.black1));
        phoneInput.setHintTextColor(getResources().getColor(R.color.gray));
        phoneLine.setBackgroundColor(getResources().getColor(R.color.line));
    }

    /**
     * Mirrors showPhoneError for the code field: "请输入验证码" (enter the code) when it is empty,
     * otherwise "验证码输入有误" (the code is wrong).
     */
    final void showCodeError(String msg) {
        codeError.setVisibility(View.VISIBLE);
        if (msg.equals("1")) {
            if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                codeError.setText("请输入验证码");
            } else {
                codeError.setText("验证码输入有误");
            }
        } else {
            codeError.setText(msg);
        }
        codeInput.setFocusable(false);
        codeInput.setFocusableInTouchMode(true);
        codeInput.setHintTextColor(getResources().getColor(R.color.red));
        codeInput.setTextColor(getResources().getColor(R.color.red));
        codeLine.setBackgroundColor(getResources().getColor(R.color.red));
    }


    final void hideCodeError() {
        codeError.setVisibility(View.INVISIBLE);
        codeInput.setTextColor(getResources().getColor(R.color.black1));
        codeInput.setHintTextColor(getResources().getColor(R.color.gray));
        codeLine.setBackgroundColor(getResources().getColor(R.color.line));
    }


    /**
     * An inner class, so it can reach sendButton directly.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables sending with a blue background and the text "重新发送" (resend).
            sendButton.setEnabled(true);
            sendButton.setBackgroundColor(Color.parseColor("#0094FF"));
            sendButton.setText("重新发送");
        }

        @Override
        public void onTick(long p) {
            // Integer division turns milliseconds into whole seconds. For example, 59999 ms left
            // shows "59秒".
            p = p / 1000;
            sendButton.setText(p + "秒");
        }
    }
}
