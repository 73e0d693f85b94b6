/*
 * Runs a password-reset screen whose mode comes from the "flag" intent extra. "邮箱" takes an email
 * address and asks the server to send a mail; "设定" and any other value take an 11-character phone
 * number and request an SMS with type "2" or "1". When the request succeeds, it opens
 * MailboxVerifyActivity with the address, or VerifyActivity with flag "4" or "3" and the trimmed
 * number. initView, setTitleInfo and onClick all branch on flag, which initView reads from the
 * intent. The screen is on the event bus from view creation until onDestroy, and any EventFinsh
 * closes it.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.Model.sendSmsModel;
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

/*
    @class  忘记密码页面
 */

public class ForgetActivity extends BaseActivity implements View.OnClickListener {
    private View bt,title_line,for_layout;
    private TextView tv1, tv2, tv3, tv4;
    /**
     * The single input field for either an email address or a phone number, depending on flag;
     * every request and every value passed to the next screen is read from it.
     */
    private EditText mcontext;
    private String flag;//判断手机或者邮箱密码重置
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_forget, getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.forget_bt);
        title_line=findViewById(R.id.title_line);
        tv1=(TextView)findViewById(R.id.forget_tv1);
        tv2=(TextView)findViewById(R.id.forget_tv2);
        tv3=(TextView)findViewById(R.id.forget_tv3);
        tv4=(TextView)findViewById(R.id.forget_tv4);
        mcontext=(EditText)findViewById(R.id.forget_call);
        for_layout=findViewById(R.id.forget_layout);
        bus.register(this);
        // A one-shot Timer opens the soft keyboard on the input field 600 ms after the views are
        // created; the task cancels its own timer after running so the timer thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mcontext.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mcontext, 0);
                timer.cancel();
            }
        }, 600);
        initView();
    }

    private void initView() {
        // flag comes only from the intent and picks the texts, tv4 visibility and keyboard type
        // below. Email mode hides tv4 and uses an email keyboard, both phone modes show tv4 and a
        // numeric keyboard, and only "设定" also sets tv3.
        flag=getIntent().getStringExtra("flag");
        if (flag.equals("邮箱")){
            tv1.setText("请输入您的注册邮箱");
            tv2.setText(" 发送邮件 ");
            tv4.setVisibility(View.GONE);
            mcontext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }else if (flag.equals("设定")){
            tv1.setText("输入注册手机号码");
            tv2.setText(" 手机短信 ");
            tv3.setText("给您发送验证码");
            tv4.setVisibility(View.VISIBLE);
            mcontext.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            tv1.setText("输入注册手机号码");
            tv2.setText(" 手机短信 ");
            tv4.setVisibility(View.VISIBLE);
            mcontext.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        for_layout.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        // In "设定" mode the title is "向手机发送验证码" in white, with a left view inflated from
        // navigation_tv_and_img. Every other mode uses a plain "取消" text as the left view and a
        // grey title, and hides title_line.
        if (flag.equals("设定")){
            setTitle("向手机发送验证码");
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
            setTitleColor(R.color.white);
            tv.setTextColor(getResources().getColor(R.color.transparent));
            tv.setText("##########");
            setLeft(tv,this);
        }else {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv, null);
            setTitleColor(R.color.color_gray);
            tv.setText("取消");
            setLeft(tv, this);
            title_line.setVisibility(View.GONE);
        }

    }
    /**
     * Any EventFinsh posted on the bus closes this screen. It only arrives between the register in
     * onViewCreated and the unregister in onDestroy.
     */
    public void onEventMainThread(EventFinsh even) {
        finish();
    }
    @Override
    public void onClick(View v) {
        // A tap is handled only when ClickUtil.isFastClick() returns true; otherwise it is dropped
        // without feedback.
        if (ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.forget_layout:
                    // Tapping the surrounding layout reopens the keyboard on the input field.
                    InputMethodManager inputManager = (InputMethodManager) mcontext.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mcontext, 0);
                    break;
                case R.id.forget_bt:
                    if (flag.equals("邮箱")){
                        // Email mode checks the untrimmed text with isEmail and sends that same
                        // untrimmed text, so surrounding spaces reach the request only if isEmail
                        // accepts them.
                        if (!StringMatcher.isEmail(mcontext.getText().toString())){
                            ToastUtil.shortToast(this,"请输入正确的邮箱!");
                            return;
                        }
                        api.sendMail(mcontext.getText().toString(), new SimpleJoyResponce<sendSmsModel>() {
                            @Override
                            public void onSuccess(sendSmsModel response) {
                                super.onSuccess(response);
                                // The text is read again when the response arrives, so anything
                                // typed in the meantime is what gets passed on.
                                ActivityTools.goNextActivityWithFlag(ForgetActivity.this,MailboxVerifyActivity.class,mcontext.getText().toString());
                            }

                            @Override
                            public void onInsideError(String msg) {
                                super.onInsideError(msg);
                                ToastUtil.shortToast(ForgetActivity.this,msg);
                            }
                        });
                    }else if (flag.equals("设定")){
                        // The trimmed number must be exactly 11 characters and pass isPhone. The
                        // request and the next screen receive it trimmed too.
                        if (mcontext.getText().toString().trim().length()==11&& StringMatcher.isPhone(mcontext.getText().toString().trim())){
                            // The type argument is "2" here and "1" in the last branch; on
                            // success, VerifyActivity gets flag "4" here and "3" there, so the two
                            // phone modes differ only in these values and in their texts.
                            api.forgetSendSms(mcontext.getText().toString().trim(), "2", new SimpleJoyResponce<SmileModel>() {
                                @Override
                                public void onSuccess(SmileModel response) {
                                    super.onSuccess(response);
                                    ActivityTools.goNextActivityWithFlagAndPhone(ForgetActivity.this,VerifyActivity.class,"4",mcontext.getText().toString().trim());
                                }

                                @Override
                                public void onInsideError(String msg) {
                                    super.onInsideError(msg);
                                    ToastUtil.shortToast(ForgetActivity.this,msg);
                                }
                            });
                        }else {
                            // A failed check shows only this toast; no request is sent.
                            ToastUtil.shortToast(this,"请输入正确的手机号！");
                        }
                    }else {
                        // Same check as the "设定" branch: an 11-digit number typed with spaces
                        // around it trims to 11 characters and passes if isPhone accepts it, while
                        // a 10-digit entry gets the toast.
                        if (mcontext.getText().toString().trim().length()==11&& StringMatcher.isPhone(mcontext.getText().toString().trim())){
                            api.forgetSendSms(mcontext.getText().toString().trim(), "1", new SimpleJoyResponce<SmileModel>() {
                                @Override
                                public void onSuccess(SmileModel response) {
                                    super.onSuccess(response);
                                    ActivityTools.goNextActivityWithFlagAndPhone(ForgetActivity.this,VerifyActivity.class,"3",mcontext.getText().toString().trim());
                                }

                                @Override
                                public void onInsideError(String msg) {
                                    super.onInsideError(msg);
                                    ToastUtil.shortToast(ForgetActivity.this,msg);
                                }
                            });
                        }else {
                            ToastUtil.shortToast(this,"请输入正确的手机号！");
                        }
                    }
                    break;
                default:
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the bus deliveries that began in onViewCreated.
        bus.unregister(this);
    }
}
