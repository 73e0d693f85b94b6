/*
 * Offers four no-hit appeal options for a battle, of which only two are shown. getData hides the
 * first pair when the "game_id" extra is "3" or "5" and hides the second pair otherwise. Tapping a
 * visible row calls api.requestNoHit with the "battle_id" extra and a row-specific code, each row
 * with its own callback. showSubmitDialog is the success dialog for these appeals. onResume stores
 * this class's name so that DongTaiEvent pop-ups appear only while this is the last resumed
 * screen.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.dialog.DialogUtil;

/**
 * 场次未开局申诉
 */
public class NoHitActivity extends BaseActivity implements View.OnClickListener {

    private View layoutFirst;
    private View layoutSecond;
    /**
     * Intent extras, kept from getData so that onClick can read "battle_id" later.
     */
    private Bundle extras;
    private View layoutThird;
    private View layoutFourth;

    public static int pageId = 20;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_no_hit, getParentContentLayout(), true);
        return mainView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        layoutFirst =findViewById(R.id.nohit_layout1);
        layoutSecond =findViewById(R.id.nohit_layout2);
        layoutThird = findViewById(R.id.nohit_layout3);
        layoutFourth = findViewById(R.id.nohit_layout4);
    }

    @Override
    protected void setListener() {
        layoutFirst.setOnClickListener(this);
        layoutSecond.setOnClickListener(this);
        layoutThird.setOnClickListener(this);
        layoutFourth.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, NoHitActivity.class.getSimpleName());
    }

    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0) {
            if (SharedPreferencesUtils.getActivityString(NoHitActivity.this, "0").equals(NoHitActivity.class.getSimpleName())) {
                DtPublicShow.showDt(NoHitActivity.this, event);
            }
        }
    }

    @Override
    protected void getData() {
        extras = getIntent().getExtras();
        // game_id must be present, or the equals call throws. For example, "5" leaves rows 3 and 4
        // visible, while "1" leaves rows 1 and 2 visible.
        if(extras.getString("game_id").equals("3")||extras.getString("game_id").equals("5")){
            layoutFirst.setVisibility(View.GONE);
            layoutSecond.setVisibility(View.GONE);
        } else {
            layoutThird.setVisibility(View.GONE);
            layoutFourth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setTitleInfo() {
        setTitle("完全没有进行过比赛", R.color.white);
        TextView navView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.color_violet);
        // The back label's text is made transparent, so the placeholder string is not visible.
        navView.setTextColor(getResources().getColor(R.color.transparent));
        navView.setText("##########");
        setLeft(navView, this);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard wraps the whole switch, so a rejected click skips every branch.
        if (ClickUtil.isFastClick())
            switch (v.getId()) {
                // Rows 1 and 2 send "1" or "2" in the fifth argument and leave the fourth empty;
                // rows 3 and 4 do the reverse. The third argument is "11" for all four rows.
                case R.id.nohit_layout1:
                    api.requestNoHit(AppGlobal.getInstance().getUserInfo().uid, extras.getString("battle_id"), "11", "", "1", "", "", new NoHitCancelCallback(this));
                    break;
                case R.id.nohit_layout2:
                    api.requestNoHit(AppGlobal.getInstance().getUserInfo().uid, extras.getString("battle_id"), "11", "", "2", "", "", new NoHitFinishCallback(this));
                    break;
                case R.id.nohit_layout3:
                    api.requestNoHit(AppGlobal.getInstance().getUserInfo().uid, extras.getString("battle_id"), "11", "1", "", "", "", new NoHitRefreshCallback(this));
                    break;
                case R.id.nohit_layout4:
                    api.requestNoHit(AppGlobal.getInstance().getUserInfo().uid, extras.getString("battle_id"), "11", "2", "", "", "", new NoHitReportCallback(this));
                    break;
            }
    }

    /**
     * Success dialog in the violet theme, with a single "完成" button handled by
     * NoHitAppealClickListener.
     */
    final void showSubmitDialog() {

        DialogUtil.showRegeistDialog(this, "申诉提交成功，请保持在线", "赛事组织者将马上前往仲裁",
                true, new NoHitAppealClickListener(this), true, "完成", R.drawable.iv_yes_vio, R.color.color_violet, R.color.black1, R.color.color_violet);
    }


}
