/*
 * Shows a screen where the user enters an SMS verification code sent to the phone number passed in
 * the intent, with a resend control that counts down from 60 seconds. The string extra "flag"
 * decides the title style, which send endpoint a resend calls, and which validation endpoint and
 * next screen the confirm button uses. A main-thread Handler reposts a Runnable once a second to
 * drive the countdown, and onDestroy removes it. Flag 5 also binds the phone to a uid from the
 * intent and completes a login, posting bus events before finishing. Any EventFinsh posted on the
 * bus closes the screen as well.
 */
package com.renrolio.mm.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.renrolio.mm.Model.EventMenuleft;
import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.Model.ForgetValidatesmsModel;
import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.main.MatchActivity;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventFinsh;
import com.renrolio.mm.eventbus.EventLogin;
import com.renrolio.mm.eventbus.EventSerch;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Resend control. It is disabled and shows the seconds while the countdown runs, and is
     * enabled with resend text once the countdown ends.
     */
    private TextView Countdown;
    private EditText code;
    private TextView topText;
    private View title_line;
    private View bt;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    /**
     * Intent extra "flag", assigned only in initView. It must be a decimal digit string, since
     * onClick parses it with Integer.parseInt and setTitleInfo compares it to "4".
     */
    private String flag;
    /**
     * Seconds left in the countdown. It is decremented before it is displayed, so a run starting
     * at 60 shows 59 first.
     */
    private int number=60;
    /**
     * Created during construction on the main thread, so the runnables posted to it run there and
     * can touch views.
     */
    private Handler handler=new Handler();
    /**
     * True when the next tick starts a new countdown run. The first tick of a run applies the
     * disabled, large-text style once and clears this flag; reaching the end sets it back to true
     * so that a resend restyles again.
     */
    private boolean isfirst=true;
    /**
     * One tick per second. Trace from number=60: the ticks show 59, 58 ... 0, each reposting
     * itself after 1000 ms. The tick after 0 drops number to -1, restores the resend look, enables
     * the control and does not repost, so the loop stops about 61 seconds after it starts.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            number--;
            if (number<0){
                Countdown.setBackgroundResource(R.drawable.bg_verify);
                // The size is passed as raw pixels (COMPLEX_UNIT_PX), so the value returned by
                // EvmUtil.dip2px is used without further scaling.
                Countdown.setTextSize(TypedValue.COMPLEX_UNIT_PX, EvmUtil.dip2px(VerifyActivity.this,8));
                Countdown.setText("重新发送");
                Countdown.setEnabled(true);
                isfirst=true;
            }else {
                if (isfirst){
                    Countdown.setEnabled(false);
                    Countdown.setTextSize(TypedValue.COMPLEX_UNIT_PX, EvmUtil.dip2px(VerifyActivity.this,21));
                    Countdown.setBackgroundResource(R.drawable.bg_verify_default);
                }
                if (isfirst){
                    isfirst=false;
                }
                Countdown.setText(number+"");
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_verify,getParentContentLayout(),true);
    }
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt=findViewById(R.id.verify_bt);
        title_line=findViewById(R.id.title_line);
        Countdown=(TextView)findViewById(R.id.verify_tv_code_right);
        topText=(TextView)findViewById(R.id.verify_tv_text);
        code=(EditText) findViewById(R.id.verify_tv_code);
        tv1=(TextView)findViewById(R.id.verify_tv1);
        tv2=(TextView)findViewById(R.id.verify_tv2);
        tv3=(TextView)findViewById(R.id.verify_tv3);
        tv4=(TextView)findViewById(R.id.verify_tv4);
        // Must run before anything reads flag, because this is the only place flag is assigned.
        initView();
        // Registered here and unregistered in onDestroy, so EventFinsh posts reach this screen
        // only while it exists.
        bus.register(this);
        // Covers the first second of the screen, before the first tick disables the control
        // itself.
        Countdown.setEnabled(false);
        // A one-shot Timer opens the soft keyboard on the code field after 600 ms. The task runs
        // on the Timer's own thread and cancels the Timer, so that thread ends after the single
        // run.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(code, 0);
                timer.cancel();
            }
        };
        timer.schedule(task, 600);
        // The first tick comes after 1000 ms, so 59 appears one second after the screen opens; a
        // resend instead posts with no delay.
        handler.postDelayed(runnable, 1000);
    }
    private void initView() {
        flag=getIntent().getStringExtra("flag");
    }
    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        Countdown.setOnClickListener(this);
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void setTitleInfo() {

        // Reads flag, so this relies on initView having already run in onViewCreated. Flag "4"
        // gets a white title and a left view with transparent text. Every other flag hides the
        // title line and shows a blue left label on a gray title.
        if (flag.equals("4")){
            setTitle("填写验证码");
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null, false);
            setTitleColor(R.color.white);
            tv.setTextColor(getResources().getColor(R.color.transparent));
            tv.setText("##########");
            setLeft(tv,this);
        }else {
            title_line.setVisibility(View.GONE);
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img_blue,null, false);
            setTitleColor(R.color.color_gray);
            tv.setTextColor(getResources().getColor(R.color.color_blue));
            tv.setText("填写手机号码");
            setLeft(tv,this);
        }

    }
    /**
     * The onEventMainThread name makes the bus deliver this on the main thread. Any EventFinsh
     * post finishes this screen.
     */
    public void onEventMainThread(EventFinsh event){
        finish();
    }
    @Override
    public void onClick(View v) {
        // Clicks are handled only when ClickUtil.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.verify_tv_code_right:
                    // Restarts the countdown: number is reset to 60 and the runnable is posted
                    // with no delay, so 59 shows at once. The control is only clickable after the
                    // previous run has stopped with isfirst set to true again, so the first tick
                    // reapplies the countdown style.
                    number=60;
                    topText.setTextColor(getResources().getColor(R.color.color_blue));
                    topText.setText("重新发送");
                    Countdown.setEnabled(false);
                    handler.postDelayed(runnable, 0);
                    // Only failures are shown, as a toast. A successful send changes nothing
                    // beyond the countdown that is already running.
                    SimpleJoyResponce<SmileModel> resent = new SimpleJoyResponce<SmileModel>() {
                        @Override
                        public void onInsideError(String msg) {
                            super.onInsideError(msg);
                            ToastUtil.shortToast(VerifyActivity.this, msg);
                        }
                    };
                    // Flags 3 and 4 resend through forgetSendSms with a second argument of "1" or
                    // "2" respectively; every other flag uses sendSms.
                    if (flag.equals("3") || flag.equals("4")) {
                        api.forgetSendSms(getIntent().getStringExtra("phone"), flag.equals("4") ? "2" : "1", resent);
                    } else {
                        api.sendSms(getIntent().getStringExtra("phone"), resent);
                    }
                    break;
                case R.id.verify_bt:
                    String phone;
                    // An empty code is rejected here with a toast, and no request is sent.
                    if (TextUtils.isEmpty(code.getText().toString())){
                        ToastUtil.shortToast(this,"验证码不能为空");
                    }else {
                        // Dispatches on the numeric flag. A value outside 1 to 5 matches no case,
                        // so the tap does nothing, and a non-numeric flag makes parseInt throw
                        // NumberFormatException.
                        switch (Integer.parseInt(flag)){
                            case 1:
                                phone=getIntent().getStringExtra("phone");
                                api.validateSms(phone, code.getText().toString(), new SimpleJoyResponce<SmileModel>() {
                                    @Override
                                    public void onSuccess(SmileModel response) {
                                        super.onSuccess(response);
                                        // On success this moves to SetPassActivity, carrying the
                                        // same flag and the phone number.
                                        ActivityTools.goNextActivityWithFlagAndPhone(VerifyActivity.this, SetPassActivity.class,flag,phone);

                                    }

                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                        ToastUtil.shortToast(VerifyActivity.this, msg);
                                    }
                                });
                                break;
                            case 2:
                                api.validateSms(getIntent().getStringExtra("phone"), code.getText().toString(), new SimpleJoyResponce<SmileModel>() {
                                    @Override
                                    public void onSuccess(SmileModel response) {
                                        super.onSuccess(response);
                                        // Flag 2 validates the same way but continues to
                                        // PhoneLoginActivity with only the flag.
                                        ActivityTools.goNextActivityWithFlag(VerifyActivity.this, PhoneLoginActivity.class,flag);

                                    }

                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                        ToastUtil.shortToast(VerifyActivity.this, msg);
                                    }
                                });
                                break;
                            case 3:
                                // Flags 3 and 4 validate through forgetValidateSms, whose response
                                // carries a uid.
                                api.forgetValidateSms(getIntent().getStringExtra("phone"), code.getText().toString(), new SimpleJoyResponce<ForgetValidatesmsModel>() {
                                    @Override
                                    public void onSuccess(ForgetValidatesmsModel response) {
                                        super.onSuccess(response);
                                        // The uid from the response goes in the phone slot, and
                                        // the forwarded flag becomes "2" here ("3" for flag 4).
                                        // SetPassActivity therefore receives a different flag from
                                        // the one this screen got.
                                        ActivityTools.goNextActivityWithFlagAndPhone(VerifyActivity.this, SetPassActivity.class,"2",response.res.uid);
                                    }

                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                        ToastUtil.shortToast(VerifyActivity.this, msg);
                                    }
                                });
                                break;
                            case 4:
                                api.forgetValidateSms(getIntent().getStringExtra("phone"), code.getText().toString(), new SimpleJoyResponce<ForgetValidatesmsModel>() {
                                    @Override
                                    public void onSuccess(ForgetValidatesmsModel response) {
                                        super.onSuccess(response);
                                        ActivityTools.goNextActivityWithFlagAndPhone(VerifyActivity.this, SetPassActivity.class,"3",response.res.uid);
                                    }

                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                        ToastUtil.shortToast(VerifyActivity.this, msg);
                                    }
                                });
                                break;
                            case 5://绑定其他登录
                                // The phone and the uid used for binding both come from this one
                                // intent Bundle.
                                final Bundle extras = getIntent().getExtras();
                                api.validateSms(extras.getString("phone"), code.getText().toString(), new SimpleJoyResponce<SmileModel>() {
                                    @Override
                                    public void onSuccess(SmileModel response) {
                                        super.onSuccess(response);
                                        // Binding runs only after the code has validated, because
                                        // this second request is chained inside the first success
                                        // callback.
                                        api.bindUserPhone(extras.getString("phone"), extras.getString("uid"), new SimpleJoyResponce<LoginModel>() {
                                            @Override
                                            public void onSuccess(final LoginModel response) {
                                                super.onSuccess(response);
                                                // Login state is applied inside the dialog button's
                                                // handler, not when the bind response arrives.
                                                DialogUtil.showForOneButton(VerifyActivity.this, "登入成功", "亲,欢迎回来～！", true, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Marks the session as logged in and stores the
                                                        // returned user before opening MatchActivity and
                                                        // posting the three bus events.
                                                        AppGlobal.setLogin(true);
                                                        AppGlobal.getInstance().setUserInfo(response.res);
                                                        ActivityTools.goNextActivity(VerifyActivity.this, MatchActivity.class);
                                                        bus.post(new EventMenuleft(true));
                                                        bus.post(new EventSerch(""));
                                                        bus.post(new EventLogin(false));
                                                        SharedPreferencesUtils.saveObject(VerifyActivity.this, "reurl", null);
                                                        // Sets the JPush alias for this device to the
                                                        // returned uid. The callback is empty, so the result
                                                        // is not checked.
                                                        JPushInterface.setAlias(VerifyActivity.this, response.res.uid, new TagAliasCallback() {
                                                            @Override
                                                            public void gotResult(int i, String s, Set<String> set) {
                                                            }
                                                        });
                                                        VerifyActivity.this.finish();
                                                    }
                                                }, true);
                                            }

                                            @Override
                                            public void onInsideError(String msg) {
                                                super.onInsideError(msg);
                                                ToastUtil.shortToast(VerifyActivity.this, msg);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                        ToastUtil.shortToast(VerifyActivity.this, msg);
                                    }
                                });
                                break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that no tick touches the views of a destroyed activity.
        handler.removeCallbacks(runnable);
        bus.unregister(this);
    }
}
