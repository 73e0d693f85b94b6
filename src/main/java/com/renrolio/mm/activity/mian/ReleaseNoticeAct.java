/*
 * Lets the user type a notice text and submit it for a match, in one of two modes picked by the
 * "flag" extra: "1" posts a new notice, and any other value edits the match's text introduction.
 * setTitleInfo reads the mode and adjusts the title and button. onClick checks the text and calls
 * one of two api methods, each with a callback that holds this activity. onResume records this
 * activity's name in shared preferences, so onEventMainThread shows DongTai popups only while it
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

import com.renrolio.mm.Model.GetMatchByMatchIdModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.ToastUtil;

//发布新公告
public class ReleaseNoticeAct extends BaseActivity implements View.OnClickListener {

    private TextView submitButton;

    public static   int requestCode = 0x19;

    private String mode;//"1" 发布新公告，其他值为编辑文字简介

    EditText noticeEdit;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_release_notice, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        noticeEdit = (EditText) findViewById(R.id.release_notice_edi);
        submitButton = (TextView) findViewById(R.id.release_notice_bt);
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
        // A missing "flag" extra defaults to "1", which opens new-notice mode. onClick reads mode
        // later, so this assignment must happen before the first click.
        mode = getIntent().getExtras().getString("flag","1");
        if(mode.equals("1")){
            setTitle("发布新公告", R.color.white);
            TextView nav = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
            nav.setTextColor(getResources().getColor(R.color.white));
            nav.setText("比赛设定");
            setLeft(nav, this);
        }else{
            setTitle("文字简介", R.color.white);
            TextView nav = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
            nav.setTextColor(getResources().getColor(R.color.white));
            nav.setText("比赛设定");
            setLeft(nav, this);
            // Only edit mode relabels the button, and that needs submitButton already found in
            // onViewCreated.
            submitButton.setText("提交");
        }


    }

    @Override
    public void onClick(View v) {
        // A click goes ahead only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped without any message.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.release_notice_bt:

                // Emptiness is checked on the trimmed text. The value sent below is trimmed.
                if (TextUtils.isEmpty(noticeEdit.getText().toString().trim())) {
                    ToastUtil.shortToast(ReleaseNoticeAct.this,"文字不能为空！");
                }else {
                    if(mode.equals("1")){
                        // New-notice mode sends the user's uid, the "match_id" extra and the
                        // trimmed text.
                        Bundle bundle = getIntent().getExtras();
                        String match_id = bundle.getString("match_id");
                        api.submitSmileTriple9(
                                AppGlobal.getInstance().getUserInfo().uid,
                                match_id,
                                noticeEdit.getText().toString().trim(),
                                new SendNoticeCallback(ReleaseNoticeAct.this));
                    }else{
                        Bundle bundle = getIntent().getExtras();
                        // Edit mode needs the match model passed under the "date" key. Its name_cn
                        // and is_recomm are sent back unchanged, so only the text introduction
                        // changes, and the last text argument is sent empty.
                        GetMatchByMatchIdModel model = (GetMatchByMatchIdModel) bundle.getSerializable("date");
                        api.submitSmileSixFields(
                                AppGlobal.getInstance().getUserInfo().uid,
                                getIntent().getExtras().getString("match_id"),
                                model.res.name_cn,
                                noticeEdit.getText().toString().trim(),
                                model.res.is_recomm,
                                "",
                                new UpdateNoticeCallback(ReleaseNoticeAct.this));
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores this activity's name as the one last resumed; the event handler below compares
        // against it.
        SharedPreferencesUtils.saveActiviyString(this,"ReleaseNoticeAct");
    }
    public void onEventMainThread(DongTaiEvent event) {
        // The event is ignored unless it carries a non-null res with a non-empty list.
        if(event.model.res!=null&&event.model.res.list!=null&&event.model.res.list.size()!=0){
            // "0" is the default when nothing was stored, and it never matches the name, so no
            // popup shows in that case.
            String where = SharedPreferencesUtils.getActivityString(this,"0");
            if(where.equals("ReleaseNoticeAct")){
                DtPublicShow.showDt(this,event);
            }
        }
    }
}
