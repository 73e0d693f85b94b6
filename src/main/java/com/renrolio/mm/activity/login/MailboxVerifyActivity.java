/*
 * Checks a code sent by email. The button sends the intent's "flag" extra and the typed code to
 * validateMailCaptcha. On success it opens SetPassActivity with flag "2" and the uid from the
 * response; on failure it shows the server's message as a toast. From view creation until
 * onDestroy it is registered on the event bus.
 */
package com.renrolio.mm.activity.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.VerifyModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventFinsh;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

public class MailboxVerifyActivity extends BaseActivity implements View.OnClickListener {

    private View bt;
    private EditText code;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mailbox_verify, getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.mverify_bt);
        code = (EditText) findViewById(R.id.mverify_tv_code);
        // Registers so that an EventFinsh can close this screen; onDestroy undoes it.
        bus.register(this);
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
        // The left view uses the blue navigation layout and the label "填写邮箱注册" in blue, over a
        // grey title.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img_blue, null, false);
        setTitleColor(R.color.color_gray);
        tv.setTextColor(getResources().getColor(R.color.color_blue));
        tv.setText("填写邮箱注册");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.mverify_bt:
                    // The code is sent as typed, with no local emptiness or format check; the
                    // address comes from the intent each time rather than being stored in a field.
                    api.validateMailCaptcha(getIntent().getStringExtra("flag"), code.getText().toString(), new SimpleJoyResponce<VerifyModel>() {
                        @Override
                        public void onSuccess(VerifyModel response) {
                            super.onSuccess(response);
                            // The reset continues in SetPassActivity with flag "2" and the uid
                            // returned by the check.
                            ActivityTools.goNextActivityWithFlagAndPhone(MailboxVerifyActivity.this, SetPassActivity.class,"2", response.res.uid);
                        }

                        @Override
                        public void onInsideError(String msg) {
                            super.onInsideError(msg);
                            ToastUtil.shortToast(MailboxVerifyActivity.this, msg);
                        }
                    });
                    break;
                default:
            }
        }
    }
    /**
     * Any EventFinsh on the bus closes this screen, between the register in onViewCreated and the
     * unregister in onDestroy.
     */
    public void onEventMainThread(EventFinsh even) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
