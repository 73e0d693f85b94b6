/*
 * Lets the user write a suggestion and send it, reusing the release-notice layout with the button
 * relabelled 发送给我们. When ClickUtil.isFastClick() allows a tap on the button, the text is checked.
 * The user's uid and the trimmed text then go to api.submitSmileQuint, with a SuggestCallback that
 * holds this activity. onResume saves this activity's name, so DongTai popups appear only while it
 * is the activity last resumed.
 */
package com.renrolio.mm.activity.mian;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;

/**
 * 发送建议
 */
public class SuggestAct extends BaseActivity implements View.OnClickListener {


    public static int requestCode = 0x1c;

    private TextView submitButton;

    private EditText contentEdit;

    private String flag;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // This is the same layout as ReleaseNoticeAct, so the view ids below are that layout's
        // edit box and button.
        return inflater.inflate(R.layout.activity_release_notice, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        contentEdit = (EditText) findViewById(R.id.release_notice_edi);
        submitButton = (TextView) findViewById(R.id.release_notice_bt);
        submitButton.setText("发送给我们");
    }

    @Override
    protected void setListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void setTitleInfo() {
        setTitle("发送建议", R.color.white);
        TextView nav = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        nav.setTextColor(getResources().getColor(R.color.white));
        nav.setText("首页");
        setLeft(nav, this);

    }

    @Override
    public void onClick(View v) {
        // Only a true result from ClickUtil.isFastClick() lets the click through.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.release_notice_bt:
                // The emptiness check runs on the trimmed text. The trimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtil.shortToast(SuggestAct.this, "文字不能为空！");
                } else {
                    // The three trailing text arguments are sent as empty strings; only the uid
                    // and the text carry data.
                    api.submitSmileQuint(
                            AppGlobal.getInstance().getUserInfo().uid,
                            contentEdit.getText().toString().trim(),
                            "",
                            "",
                            "",
                            new SuggestCallback(SuggestAct.this));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded so that onEventMainThread can tell this activity is the one in front.
        SharedPreferencesUtils.saveActiviyString(this, "SuggestAct");
    }

    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0) {
            // With nothing stored, the default "0" never equals "SuggestAct", so no popup is
            // shown.
            String where = SharedPreferencesUtils.getActivityString(this, "0");
            if (where.equals("SuggestAct")) {
                DtPublicShow.showDt(this, event);
            }

        }
    }
}
