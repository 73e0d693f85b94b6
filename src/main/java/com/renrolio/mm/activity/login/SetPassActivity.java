/*
 * A password form shared by three flows, chosen by the "flag" intent extra: registration (1),
 * password change (2) and password reset (3). The flag is read once in initView and then controls
 * the labels, the navigation bar and which API call the submit button makes, while the "phone"
 * extra names the account. A submission is checked locally before any request is sent. On success,
 * flags 1 and 2 show a toast and close the screen, while flag 3 shows a one-button dialog that
 * logs the user out and reopens PhoneLoginActivity. Every path that finishes this screen posts
 * EventFinsh(1) first.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventFinsh;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.eventbus.EventSerch;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.StringMatcher;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

public class SetPassActivity extends BaseActivity implements View.OnClickListener {
    private View titile_line;
    private TextView title;
    private TextView tv_newpass;
    private TextView tv_oldpass;
    private EditText newpass;
    private EditText oldpass;
    // 1 注册 2、3 修改密码
    private String flag;
    private TextView bt;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_set_pass, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // For every flag except 3, setTitleInfo hides this line.
        titile_line = findViewById(R.id.title_line);
        title = (TextView) findViewById(R.id.setpass_tv1);
        tv_newpass = (TextView) findViewById(R.id.setpass_tv_newpass);
        // Despite the old-password names, tv_oldpass and oldpass are bound to the "sure"
        // confirmation views, so oldpass holds the repeated new password.
        tv_oldpass = (TextView) findViewById(R.id.setpass_tv_newpass_sure);

        newpass = (EditText) findViewById(R.id.setpass_newpass);
        oldpass = (EditText) findViewById(R.id.setpass_newpass_sure);

        bt = (TextView) findViewById(R.id.setpass_bt);

        // initView sets flag, and setTitleInfo reads it, so setTitleInfo depends on onViewCreated
        // having run first.
        initView();
    }

    private void initView() {
        // The extra must be a non-null integer string. Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, and setTitleInfo calls flag.equals
        // directly.
        flag = getIntent().getStringExtra("flag");
        // Only registration changes the labels. Flags 2 and 3 keep the texts from the layout.
        switch (Integer.parseInt(flag)) {
            case 1:
                title.setText("设定账户密码");
                tv_newpass.setText("密码        ");
                tv_oldpass.setText("确认密码");
                bt.setText("提交注册");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        // This is a string comparison, so only the exact text "3" picks the reset bar.
        if (flag.equals("3")) {
            setTitle("重设密码");
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
            setTitleColor(R.color.white);
            // The left view's text is transparent, so it cannot be seen but is still tappable. A
            // tap posts EventFinsh and closes the screen.
            tv.setTextColor(getResources().getColor(R.color.transparent));
            tv.setText("##########");
            mNavigationBar.setLeftView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bus.post(new EventFinsh(1));
                    finish();
                }
            });
        } else {
            // The title line stays visible only in the reset flow.
            titile_line.setVisibility(View.GONE);
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv, null);
            setTitleColor(R.color.color_gray);
            tv.setText("取消");
            mNavigationBar.setLeftView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three cases behave the same: post EventFinsh(1) and close. Any other
                    // flag value makes the cancel tap do nothing.
                    switch (Integer.parseInt(flag)) {
                        case 1:
                            bus.post(new EventFinsh(1));
                            finish();
                            break;
                        case 2:
                            bus.post(new EventFinsh(1));
                            finish();
                            break;
                        case 3:
                            bus.post(new EventFinsh(1));
                            finish();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The same ClickUtil gate as the login screen applies: the click is acted on only when
        // isFastClick() returns true.
        if (ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.setpass_bt:
                    // Both fields must be non-empty; otherwise the single "password cannot be
                    // empty" toast is shown.
                    if (!TextUtils.isEmpty(newpass.getText().toString()) && !TextUtils.isEmpty(oldpass.getText().toString())) {
                        // Length is measured on the untrimmed text and must be 8 to 20 inclusive.
                        // For example, "abc1234" has 7 characters and is rejected, while a
                        // 20-character entry passes. The checks run in order (length, all digits,
                        // all letters, match), and the first one that fails shows its toast and
                        // stops.
                        if (newpass.getText().toString().length() < 8 || newpass.getText().toString().length() > 20) {
                            ToastUtil.shortToast(this, "密码应由8-20个字符组成！");
                        } else {
                            if (StringMatcher.is_number(newpass.getText().toString())) {
                                ToastUtil.shortToast(this, "密码不能为纯数字!");
                            } else if (StringMatcher.is_alpha(newpass.getText().toString())) {
                                ToastUtil.shortToast(this, "密码不能为纯字母!");
                            } else if (!newpass.getText().toString().equals(oldpass.getText().toString())) {
                                ToastUtil.shortToast(this, "两次输入密码不一致");
                            } else {
                                // This is reached only when every local check has passed; a flag
                                // outside 1 to 3 sends nothing.
                                switch (Integer.parseInt(flag)) {
                                    case 1:
                                        // Registration sends the phone extra, the new password and
                                        // an empty third argument.
                                        api.regUser(getIntent().getStringExtra("phone"), newpass.getText().toString(), "", new SimpleJoyResponce<LoginModel>() {
                                            @Override
                                            public void onSuccess(LoginModel response) {
                                                super.onSuccess(response);
                                                ToastUtil.shortToast(SetPassActivity.this, "注册成功");
                                                bus.post(new EventFinsh(1));
                                                finish();
                                                // Calling overridePendingTransition right after
                                                // finish sets the animation used for this screen's
                                                // exit.
                                                overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
                                            }

                                            @Override
                                            public void onInsideError(String msg) {
                                                super.onInsideError(msg);
                                                ToastUtil.shortToast(SetPassActivity.this, msg);
                                            }
                                        });
                                        break;
                                    case 2:
                                        // The check above made both fields equal, so the second
                                        // and third arguments carry the same text here.
                                        api.changePasswd(getIntent().getStringExtra("phone"), newpass.getText().toString(), oldpass.getText().toString(), new SimpleJoyResponce<SmileModel>() {
                                            @Override
                                            public void onSuccess(SmileModel response) {
                                                super.onSuccess(response);
                                                ToastUtil.shortToast(SetPassActivity.this, "修改成功");
                                                bus.post(new EventFinsh(1));
                                                finish();
                                                overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);

                                            }

                                            @Override
                                            public void onInsideError(String msg) {
                                                super.onInsideError(msg);
                                                ToastUtil.shortToast(SetPassActivity.this, msg);
                                            }
                                        });
                                        break;
                                    case 3:
                                        // The reset flow sends the same request as flag 2; only
                                        // its success handling differs.
                                        api.changePasswd(getIntent().getStringExtra("phone"), newpass.getText().toString(), oldpass.getText().toString(), new SimpleJoyResponce<SmileModel>() {
                                            @Override
                                            public void onSuccess(SmileModel response) {
                                                super.onSuccess(response);
                                                // Nothing changes on success until the dialog button
                                                // is tapped, since the logout steps run inside its
                                                // listener.
                                                DialogUtil.showForOneButton(SetPassActivity.this, "密码设定成功", "", false, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Login state and user info are cleared before the
                                                        // events are posted and PhoneLoginActivity starts,
                                                        // so the new login screen begins from a logged-out
                                                        // state.
                                                        AppGlobal.setLogin(false);
                                                        AppGlobal.getInstance().setUserInfo(null);
                                                        bus.post(new EventFinsh(1));
                                                        bus.post(new EventSerch(""));
                                                        bus.post(new EventOut(true));
                                                        ActivityTools.goNextActivity(SetPassActivity.this,PhoneLoginActivity.class);
                                                        finish();
                                                    }
                                                }, false);
                                            }

                                            @Override
                                            public void onInsideError(String msg) {
                                                super.onInsideError(msg);
                                                // Server errors leave the form open with its input,
                                                // so the user can edit and resubmit.
                                                ToastUtil.shortToast(SetPassActivity.this, msg);
                                            }
                                        });
                                        break;
                                }

                            }
                        }
                    } else {
                        ToastUtil.shortToast(this, "密码不能为空");
                    }
                    break;
            }
        }
    }
}
