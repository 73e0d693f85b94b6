/*
 * Password recovery, step two: the user sets and confirms a new password. The launching intent
 * must carry extras that hold a "uid" string. On tap, the first password must pass
 * StringMatcher.isPassword after trimming. The confirmation must equal the first password exactly,
 * untrimmed. The uid and both trimmed passwords then go to the api with a ResetPasswordCallback.
 * The show methods colour a field red and the hide and hint methods restore neutral colours, and
 * the package-level ones can be called by other classes in this package.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.InputUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.StringMatcher;

/**
 * 找回密码 新密码页面
 */

public class BackPasswordNextAct extends BaseActivity implements View.OnClickListener {
    private EditText pass1Input;
    private EditText pass2Input;
    private TextView pass1Line;
    private TextView pass1Error;
    private TextView pass2Line;
    private TextView pass2Error;
    private View lastButton;
    public static int pageIndex = 2;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_back_passwordnext, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        lastButton = findViewById(R.id.back_password_last);
        pass1Input = (EditText) findViewById(R.id.back_password_pass1);
        pass1Line = (TextView) findViewById(R.id.back_password_pass1_line);
        pass1Error = (TextView) findViewById(R.id.back_password_pass1_bottom);
        pass2Input = (EditText) findViewById(R.id.back_password_pass2);
        pass2Line = (TextView) findViewById(R.id.back_password_pass2_line);
        pass2Error = (TextView) findViewById(R.id.back_password_pass2_bottom);
        InputUtil.showInput(pass1Input);
        pass1Input.setOnFocusChangeListener(new NextNewPassFocusListener(this));
        pass2Input.setOnFocusChangeListener(new NextConfirmPassFocusListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saves this screen's name on resume so the DongTaiEvent handler can check that it is in
        // front.
        SharedPreferencesUtils.saveActiviyString(this, "BackPasswordNextAct");
    }

    @Override
    protected void setListener() {
        lastButton.setOnClickListener(this);
    }

    @Override
    protected void getData() {
    }

    /**
     * FinishEvents are received but ignored, so no flag closes this screen.
     */
    public void onEventMainThread(FinishEvent event) {
    }

    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0 ) {
            // The default "0" matches no screen name, so nothing is shown until a name has been
            // saved.
            String topActivityName =SharedPreferencesUtils.getActivityString(this,"0");
            if(topActivityName.equals("BackPasswordNextAct"))
                DtPublicShow.showDt(this,event);
        }
    }

    @Override
    protected void setTitleInfo() {
        setTitle("找回密码", R.color.white);
        // Inflates a left title view with transparent text, so the slot takes up space without
        // visible text.
        TextView tv=(TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv,this);
    }

    /**
     * Sets no message text, so pass2Error shows whatever text it already holds.
     */
    private void showPass2Error() {
        pass2Error.setVisibility(View.VISIBLE);
        pass2Error.setTextColor(getResources().getColor(R.color.red));
        pass2Input.setHintTextColor(getResources().getColor(R.color.red));
        pass2Input.setTextColor(getResources().getColor(R.color.red));
        pass2Line.setBackgroundColor(getResources().getColor(R.color.red));
        pass2Input.setFocusable(false);
        pass2Input.setFocusableInTouchMode(true);
    }

    final void hidePass2Error() {
        pass2Error.setVisibility(View.INVISIBLE);
        pass2Error.setTextColor(getResources().getColor(R.color.line));
        pass2Input.setHintTextColor(getResources().getColor(R.color.gray));
        pass2Input.setTextColor(getResources().getColor(R.color.black1));
        pass2Line.setBackgroundColor(getResources().getColor(R.color.line));
    }

    /**
     * Shows the password rule in neutral colours rather than red: "8-20个字符,仅可且必须包含英文和数字" (8–20
     * characters, letters and digits only, and both are required).
     */
    final void showPass1Hint() {
        pass1Input.setTextColor(getResources().getColor(R.color.black1));
        pass1Error.setVisibility(View.VISIBLE);
        pass1Error.setText("8-20个字符,仅可且必须包含英文和数字");
        pass1Error.setTextColor(getResources().getColor(R.color.line));
        pass1Input.setHintTextColor(getResources().getColor(R.color.gray));
        pass1Line.setBackgroundColor(getResources().getColor(R.color.line));

    }

    /**
     * An empty field gets "请输入密码" (enter a password), and any other rejected input gets "输入密码有误"
     * (the password is wrong). The focus toggling at the end drops focus but leaves the field
     * tappable.
     */
    private void showPass1Error() {
        if (TextUtils.isEmpty(pass1Input.getText().toString().trim())) {
            pass1Error.setText("请输入密码");
        }else {
            pass1Error.setText("输入密码有误");
        }
        pass1Input.setTextColor(getResources().getColor(R.color.red));
        pass1Input.setHintTextColor(getResources().getColor(R.color.red));
        pass1Error.setVisibility(View.VISIBLE);
        pass1Error.setTextColor(getResources().getColor(R.color.red));
        pass1Line.setBackgroundColor(getResources().getColor(R.color.red));
        pass1Input.setFocusable(false);
        pass1Input.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastClick())
            switch (v.getId()) {
                case R.id.back_password_last:
                    if (!StringMatcher.isPassword(pass1Input.getText().toString().trim())) {
                        showPass1Error();
                        return;
                    }
                    // The comparison is on the untrimmed text. For example, "abc12345 " and
                    // "abc12345" do not match here, even though both would be sent as "abc12345".
                    if (!pass1Input.getText().toString().equals(pass2Input.getText().toString())) {
                        showPass2Error();
                        return;
                    }
                    //调用修改密码接口
                    api.submitSmileTriple(getIntent().getExtras().getString("uid"),
                            pass1Input.getText().toString().trim(), pass2Input.getText().toString().trim(), new ResetPasswordCallback(this));
                    break;
            }
    }
}
