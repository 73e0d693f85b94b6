/*
 * A phone-number login screen. It binds the number and password fields and three buttons, checks
 * the input locally, then calls api.loginUserByPhone. On success it marks the app as logged in,
 * stores the returned user info in AppGlobal, opens MatchActivity, posts three bus events, clears
 * the saved "reurl" entry, sets the user's uid as the JPush alias and closes itself. The other
 * buttons and the navigation bar's right view lead to the forgot-password, registration and
 * mailbox-login screens. Server errors appear as short toasts.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.renrolio.mm.Model.EventMenuleft;
import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.main.MatchActivity;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventLogin;
import com.renrolio.mm.eventbus.EventSerch;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.StringMatcher;
import com.renrolio.mm.utils.ToastUtil;

import java.util.Set;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText name;
    private EditText password;
    private View login;
    private View forget;
    private View regist;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_phone_login, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        name = (EditText) findViewById(R.id.phone_call);
        password = (EditText) findViewById(R.id.phone_password);
        login = findViewById(R.id.phone_bt);
        forget=findViewById(R.id.phone_bt_forget);
        regist=findViewById(R.id.phone_bt_regist);
    }

    @Override
    protected void setListener() {
        // All three buttons share this activity's onClick, which dispatches on the view id.
        login.setOnClickListener(this);
        forget.setOnClickListener(this);
        regist.setOnClickListener(this);

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv, null);
        setTitleColor(R.color.color_gray);
        tv.setText("取消");
        setLeft(tv,this);

        TextView right = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv, null);
        right.setText("老用户邮箱登入");
        right.setTextColor(getResources().getColor(R.color.color_right));
        mNavigationBar.setRightView(right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTools.goNextActivity(PhoneLoginActivity.this,MailboxLoginActivity.class);
                // Finishing here means Back from the mailbox screen does not return to this one.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap is handled only when ClickUtil.isFastClick() returns true; otherwise it is
        // ignored.
        if (ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.phone_bt_forget:
                    ActivityTools.goNextActivityWithFlag(this,ForgetActivity.class,"手机");
                    break;
                case R.id.phone_bt:
                // The empty check runs on the untrimmed text. A number of only spaces passes here,
                // but it trims to length 0, fails the 11-character check below and shows the
                // invalid-number toast.
                if (!TextUtils.isEmpty(name.getText().toString()) && !TextUtils.isEmpty(password.getText().toString())) {
                    if (name.getText().toString().trim().length() == 11 && StringMatcher.isPhone(name.getText().toString().trim())) {
                        // The number is sent trimmed but the password is sent exactly as typed,
                        // spaces included.
                        api.loginUserByPhone(name.getText().toString().trim(), password.getText().toString(), new SimpleJoyResponce<LoginModel>() {
                            @Override
                            public void onSuccess(LoginModel response) {
                                super.onSuccess(response);
                                // The login flag and user info are set before the next screen
                                // starts and before the events are posted, so both are already in
                                // place when those run.
                                AppGlobal.setLogin(true);
                                AppGlobal.getInstance().setUserInfo(response.res);
                                ActivityTools.goNextActivity(PhoneLoginActivity.this,MatchActivity.class);
                                bus.post(new EventMenuleft(true));
                                bus.post(new EventSerch(""));
                                bus.post(new EventLogin(false));
                                // Saving null overwrites whatever was stored under the "reurl"
                                // key.
                                SharedPreferencesUtils.saveObject(PhoneLoginActivity.this, "reurl", null);
                                // The alias result is not checked, so a failed alias registration
                                // does not affect the login.
                                JPushInterface.setAlias(PhoneLoginActivity.this, response.res.uid, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                    }
                                });
                                // The screen closes only on success; on error it stays open so the
                                // user can correct the input.
                                finish();
                            }
                            @Override
                            public void onInsideError(String msg) {
                                super.onInsideError(msg);
                                ToastUtil.shortToast(PhoneLoginActivity.this, msg);
                            }

                        });
                    } else {
                        ToastUtil.shortToast(this, "请输入正确的手机号！");
                    }
                } else {
                    ToastUtil.shortToast(this, "手机号或密码不能为空!");
                }
                break;
                case R.id.phone_bt_regist:
                    // Registration goes through LoginActivity with flag "1".
                    ActivityTools.goNextActivityWithFlag(this,LoginActivity.class,"1");
                    break;
            }
        }
    }
}
