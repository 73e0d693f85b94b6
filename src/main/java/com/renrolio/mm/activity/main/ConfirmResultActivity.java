/*
 * Shows the result-confirmation page for one gaming_id. getData reads the intent extras flag,
 * is_pk and gaming_id: it shows flag as the confirmed count, hides the dispute button when is_pk
 * is above zero, and fetches the score-confirmation time. Confirming calls my_confrim; on success
 * this page closes and ConfirmSuccessActivity opens with the same flag, while on failure a delayed
 * handler message later posts EventOut and opens MatchActivity. The page is registered on the bus
 * from onViewCreated to onDestroy, so any EventConfrim closes it, and onDestroy also drops pending
 * handler messages.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.ConfirmResultBean;
import com.renrolio.mm.eventbus.EventConfrim;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

/**
 * 确认结果界面
 */
public class ConfirmResultActivity extends BaseActivity implements View.OnClickListener {

    private View bt_confim;//提交按钮
    private View bt_no;//存在争议
    private TextView tv_time;//时间

    private TextView number;//已确认人数

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_confirm_result, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        bt_confim = findViewById(R.id.con_result_bt_sub);
        tv_time = (TextView) findViewById(R.id.con_result_tv_time);
        bt_no = findViewById(R.id.con_result_sub_no);
        number = (TextView) findViewById(R.id.con_result_tv_number);

        // Registration here is paired with the unregister in onDestroy. While registered, any
        // EventConfrim posted on the bus closes this page, including the one posted from this
        // page's own back view.
        bus.register(this);
        //页面打点
        api.accessPage("确认比分页", "", new SimpleJoyResponce());
    }

    @Override
    protected void setListener() {
        bt_confim.setOnClickListener(this);
        bt_no.setOnClickListener(this);

    }

    /**
     * This bus callback lets another screen dismiss the confirmation page by posting EventConfrim.
     */
    public void onEventMainThread(EventConfrim o) {
        finish();
    }

    @Override
    protected void getData() {
        String flag = getIntent().getStringExtra("flag");
        number.setText(flag);

        // is_pk must parse as an integer, and a non-numeric value throws NumberFormatException.
        // For example, "1" hides the dispute button and "0" shows it. INVISIBLE rather than GONE
        // keeps the button's space in the layout.
        String is_pk = getIntent().getExtras().getString("is_pk");
        if (Integer.parseInt(is_pk) > 0) {
            bt_no.setVisibility(View.INVISIBLE);
        } else {
            bt_no.setVisibility(View.VISIBLE);
        }

        // The reply only fills the confirmation-time label. On error the server message is shown
        // as a toast and the label keeps its layout text.
        api.getConfirm_time(getIntent().getExtras().getString("gaming_id"), AppGlobal.getInstance().getUserInfo().uid, new SimpleJoyResponce<ConfirmResultBean>() {
            @Override
            public void onSuccess(ConfirmResultBean response) {
                super.onSuccess(response);
                //确认比分时间
                tv_time.setText(response.res.confirm_point_time);
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(ConfirmResultActivity.this, msg);
            }
        });
    }

    @Override
    protected void setTitleInfo() {
        setTitle("确认结果");
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        // The back view's text is transparent, so it works only as a tap area. Tapping it closes
        // this page, posts EventConfrim and applies the slide-in/fade-out transition.
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                bus.post(new EventConfrim(true));
                overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
            }
        });
        mNavigationBar.setLeftView(tv);
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when ClickUtil.isFastClick() returns true.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                // The click is logged before my_confrim is sent, so it is recorded whether or not
                // the confirmation succeeds.
                case R.id.con_result_bt_sub://提交
                    //点击打点
                    api.clickButton("确认比分页", "确认比分", "", new SimpleJoyResponce<sendSmsModel>() {
                    });
                    //提交
                    api.my_confrim(AppGlobal.getInstance().getUserInfo().uid, getIntent().getExtras().getString("gaming_id"), new SimpleJoyResponce<sendSmsModel>() {
                        @Override
                        public void onSuccess(sendSmsModel response) {
                            super.onSuccess(response);
                            // finish runs before the next screen starts. The flag extra is
                            // forwarded so ConfirmSuccessActivity receives the same value shown in
                            // the count label.
                            finish();
                            ToastUtil.shortToast(ConfirmResultActivity.this, response.msg);
                            ActivityTools.goNextActivityWithFlag(ConfirmResultActivity.this, ConfirmSuccessActivity.class, getIntent().getStringExtra("flag"));
                        }

                        @Override
                        public void onInsideError(String msg) {
                            super.onInsideError(msg);
                            ToastUtil.shortToast(ConfirmResultActivity.this, msg);
                            // handleMessage never reads the message code 2. The 2000 ms delay
                            // leaves the error toast visible before the page posts EventOut and
                            // opens MatchActivity.
                            handler.sendEmptyMessageDelayed(2, 2000);
                        }
                    });
                    break;
                // The whole incoming extras bundle, including gaming_id and is_pk, is forwarded
                // unchanged to DisputeActivity.
                case R.id.con_result_sub_no://存在争议
                    //跳转争议页面
                    ActivityTools.goNextActivity(ConfirmResultActivity.this, DisputeActivity.class, getIntent().getExtras());
                    break;
            }
        }
    }

    /**
     * Every message is handled the same way: it posts EventOut(false) so screens that finish on
     * EventOut close, then opens MatchActivity. The handler is created while the activity is
     * constructed on the main thread, so handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bus.post(new EventOut(false));
            ActivityTools.goNextActivity(ConfirmResultActivity.this, MatchActivity.class);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops a queued error redirect from opening MatchActivity
        // after this page is destroyed. Unregistering ends EventConfrim delivery.
        handler.removeCallbacksAndMessages(null);
        bus.unregister(this);
    }

}
