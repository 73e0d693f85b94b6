/*
 * Shows the notice record of a match. getData requests the notices for the "match_id" extra
 * through api.requestNotice, and NoticeRecordCallback receives the result. onViewCreated binds the
 * list and text views and creates the NoticeRecordAdapter. onResume saves this class's name, so
 * onEventMainThread shows DongTaiEvent pop-ups only while this screen is the last one resumed.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.NoticeRecordAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

/**
 * 公告记录
 */
public class NoticeRecordAct extends BaseActivity implements View.OnClickListener {
    ListView recordList;
    NoticeRecordAdapter recordAdapter;
    TextView recordText;
    public static int pageId = 22;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_notice_record, getParentContentLayout(), true);
        return mainView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        recordText=(TextView)findViewById(R.id.notice_recore_tv);
        recordList=(ListView)findViewById(R.id.notice_recore_lv);
        recordAdapter=new NoticeRecordAdapter();
    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, NoticeRecordAct.class.getSimpleName());
    }
    /**
     * Same gate as the other screens: the event needs a non-empty list and a matching stored
     * activity name.
     */
    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0) {
            if (SharedPreferencesUtils.getActivityString(NoticeRecordAct.this, "0").equals(NoticeRecordAct.class.getSimpleName())) {
                DtPublicShow.showDt(NoticeRecordAct.this, event);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {
        // The intent must carry "match_id"; the uid comes from the logged-in user held by
        // AppGlobal.
        api.requestNotice(AppGlobal.getInstance().getUserInfo().uid,
                getIntent().getExtras().getString("match_id")
               , new NoticeRecordCallback(this));
    }

    @Override
    protected void setTitleInfo() {
        // Unlike the screens with a hidden back label, this one shows "比赛设定" in white at text size
        // 12.
        setTitle("公告记录",R.color.white);
        TextView navView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        navView.setTextColor(getResources().getColor(R.color.white));
        navView.setTextSize(12);
        navView.setText("比赛设定");
        setLeft(navView,this);
    }

    @Override
    public void onClick(View v) {

    }
}
