/*
 * Collects a phone number and requests an SMS code, with the mode taken from the "flag" intent
 * extra parsed as an int. Mode 1 sets the registration texts and, after sendSms succeeds, opens
 * VerifyActivity with the same flag and the trimmed number. Mode 2 sends the same request, then
 * opens VerifyActivity with flag "5" and a bundle. Other values leave the layout texts unchanged
 * and send nothing on click. The keyboard opens after 600 ms, and any EventFinsh posted while the
 * activity is registered on the bus closes it.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventFinsh;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.StringMatcher;
import com.renrolio.mm.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView bt;
    private EditText call;
    /**
     * Kept as the raw string extra and parsed again on each button press, so initView and onClick
     * always use the same mode.
     */
    private String flag;
    private TextView tv1, tv2, tv3;
    private View layout;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_login, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        tv1 = (TextView) findViewById(R.id.login_tv1);
        tv2 = (TextView) findViewById(R.id.login_tv2);
        tv3 = (TextView) findViewById(R.id.login_tv3);
        call = (EditText) findViewById(R.id.login_call);
        bt = (TextView) findViewById(R.id.login_bt);
        layout = findViewById(R.id.login_layout);
        bus.register(this);
        // One-shot timer that shows the keyboard on the phone field after 600 ms, then cancels
        // itself.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) call.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(call, 0);
                timer.cancel();
            }
        }, 600);
        initView();
    }

    /**
     * Closes this screen when an EventFinsh is posted while it is registered on the bus.
     */
    public void onEventMainThread(EventFinsh even) {
        finish();
    }
    private void initView() {
        flag = getIntent().getStringExtra("flag");
        // Only mode 1 changes the texts; mode 2, which MailboxLoginActivity opens with "2", keeps
        // the layout's own texts.
        switch (Integer.parseInt(flag)) {
            case 1://注册
                tv1.setText("新用户注册");
                tv2.setText("亲，欢迎来到旋风比赛");
                tv3.setText("请输入您的手机号码");
                break;
            default:
        }
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        layout.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv, null);
        setTitleColor(R.color.color_gray);
        tv.setText("取消");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.login_layout:
                    // Tapping the layout reopens the keyboard on the phone field.
                    InputMethodManager inputManager = (InputMethodManager) call.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(call, 0);
                    break;
                case R.id.login_bt:
                    // The checks run in order: empty raw text gives "手机号不能为空！", then the trimmed
                    // text must be exactly 11 characters and pass isPhone. An entry of only spaces
                    // passes the first check and fails the second.
                    if (TextUtils.isEmpty(call.getText().toString())) {
                        ToastUtil.shortToast(this, "手机号不能为空！");
                        return;
                    }
                    if (call.getText().toString().trim().length() != 11 || !StringMatcher.isPhone(call.getText().toString().trim())) {
                        ToastUtil.shortToast(this, "请输入正确的手机号！");
                        return;
                    }
                    switch (Integer.parseInt(flag)) {
                        case 1://注册
                            api.sendSms(call.getText().toString().trim(), new SimpleJoyResponce<SmileModel>() {
                                @Override
                                public void onSuccess(SmileModel response) {
                                    super.onSuccess(response);
                                    // Passes the same flag string on, so VerifyActivity receives
                                    // "1" in this mode.
                                    ActivityTools.goNextActivityWithFlagAndPhone(LoginActivity.this, VerifyActivity.class, flag, call.getText().toString().trim());
                                }

                                @Override
                                public void onInsideError(String msg) {
                                    super.onInsideError(msg);
                                    ToastUtil.shortToast(LoginActivity.this, msg);
                                }
                            });
                            break;
                        case 2:
                            api.sendSms(call.getText().toString().trim(), new SimpleJoyResponce<SmileModel>() {
                                @Override
                                public void onSuccess(SmileModel response) {
                                    super.onSuccess(response);
                                    Bundle bundle = new Bundle();
                                    // The incoming "phone" extra is forwarded under the key "uid",
                                    // while the typed number goes under "phone"; the next screen
                                    // receives flag "5", not this screen's flag.
                                    bundle.putString("uid", getIntent().getStringExtra("phone"));
                                    bundle.putString("phone", call.getText().toString().trim());
                                    ActivityTools.goNextActivityWithFlag(LoginActivity.this, VerifyActivity.class, "5", bundle);
                                }

                                @Override
                                public void onInsideError(String msg) {
                                    super.onInsideError(msg);
                                    ToastUtil.shortToast(LoginActivity.this, msg);
                                }
                            });
                            break;
                        default:
                    }
                    break;
                default:
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus deliveries that began in onViewCreated.
        bus.unregister(this);
    }
}
