/*
 * Signs a user in with email and password. It offers a link to ForgetActivity in email mode and a
 * right title button that switches to PhoneLoginActivity. After loginUserByEmail succeeds, it
 * opens LoginActivity in mode "2" with the returned uid, so a phone number and SMS code follow the
 * email login. Unlike the other screens here, it does not register on the event bus.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.StringMatcher;
import com.renrolio.mm.utils.ToastUtil;

public class MailboxLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText email, password;
    private View bt, forget;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mailbox_login, getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        email = (EditText) findViewById(R.id.mailbox_email);
        password = (EditText) findViewById(R.id.mailbox_password);
        bt = findViewById(R.id.mailbox_bt);
        // No keyboard timer or bus registration here; the views are only looked up.
        forget = findViewById(R.id.mailbox_bt_forget);
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        forget.setOnClickListener(this);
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

        TextView right = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv, null);
        right.setText("手机号码登入");
        right.setTextColor(getResources().getColor(R.color.color_right));
        // The right title view replaces this screen with PhoneLoginActivity; finish() removes it
        // from the back stack.
        mNavigationBar.setRightView(right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTools.goNextActivity(MailboxLoginActivity.this,PhoneLoginActivity.class);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.mailbox_bt_forget://忘记
                    // "邮箱" selects email mode in ForgetActivity.
                    ActivityTools.goNextActivityWithFlag(this, ForgetActivity.class, "邮箱");
                    break;
                case R.id.mailbox_bt:
                    // Both fields must be non-empty, and then the email must pass isEmail. The
                    // password is sent exactly as typed, with no trimming or length check.
                    if (TextUtils.isEmpty(email.getText().toString()) || TextUtils.isEmpty(password.getText().toString())) {
                        ToastUtil.shortToast(this, "邮箱或密码不能为空!");
                        return;
                    }
                    if (!StringMatcher.isEmail(email.getText().toString())) {
                        ToastUtil.shortToast(this, "请输入正确的邮箱!");
                        return;
                    }
                    api.loginUserByEmail(email.getText().toString(), password.getText().toString(), new SimpleJoyResponce<LoginModel>() {
                        @Override
                        public void onSuccess(LoginModel response) {
                            super.onSuccess(response);
                            // The uid from the response is the second value passed; LoginActivity
                            // mode 2 forwards its "phone" extra under the key "uid".
                            ActivityTools.goNextActivityWithFlagAndPhone(MailboxLoginActivity.this, LoginActivity.class, "2", response.res.uid);
                        }

                        @Override
                        public void onInsideError(String msg) {
                            super.onInsideError(msg);
                            ToastUtil.shortToast(MailboxLoginActivity.this, msg);
                        }
                    });
                    break;
                default:
            }
        }
    }
}
