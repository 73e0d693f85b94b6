/*
 * Cheating report form with one reason field. The reason is submitted through createAppeal for the
 * game id received as the "flag" extra, which DisputeActivity fills with the gaming id. On success
 * it posts EventOut, shows the server message, opens MatchActivity and finishes. On error it shows
 * the message and keeps the form open for another try.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

public class ErrorResultActivity extends BaseActivity implements View.OnClickListener {
    private View bt;
    private EditText edi;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_error_result, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt=findViewById(R.id.error_result_bt);
        edi = (EditText) findViewById(R.id.error_result_edi);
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
        setTitle("作弊");
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView,this);
    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.error_result_bt:
                    // Trimmed text is checked, so a reason of only spaces is refused with a toast.
                    if(TextUtils.isEmpty(edi.getText().toString().trim())){
                        ToastUtil.shortToast(this,"请填写理由");
                    }else {
                        // Sends the current uid, the "flag" extra and the trimmed reason; the
                        // fixed "4" values and empty strings are passed to createAppeal unchanged.
                        api.createAppeal(AppGlobal.getInstance().getUserInfo().uid,
                                getIntent().getStringExtra("flag"), "4", "", "4", "", ""
                                , "", edi.getText().toString().trim(), new SimpleJoyResponce<noHItModel>() {
                                    @Override
                                    public void onSuccess(noHItModel response) {
                                        super.onSuccess(response);
                                        // Every bus subscriber gets this event; the match-creation
                                        // screens, for example, finish on any EventOut.
                                        bus.post(new EventOut(false));
                                        ToastUtil.shortToast(ErrorResultActivity.this,response.msg);
                                        ActivityTools.goNextActivity(ErrorResultActivity.this, MatchActivity.class);
                                        // finish after starting MatchActivity removes the report
                                        // form from the back stack.
                                        finish();


                                    }
                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                        // The typed reason stays in the field, so the user can
                                        // resubmit without retyping.
                                        ToastUtil.shortToast(ErrorResultActivity.this,msg);
                                    }
                                });

                    }
                    break;
            }
        }
    }
}
