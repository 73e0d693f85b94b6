/*
 * Appeal screen for a battle whose opponent disappeared before the game was finished. getData asks
 * api.requestAppealMissionNum for the battle's members, NoPeopleListCallback fills peopleList, and
 * NoPeopleItemClickListener handles taps on a row. setListViewHeightByChildren sizes the list to
 * its full content height, and showSubmitDialog shows the success dialog.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.utils.dialog.DialogUtil;

import java.util.List;

/**
 * 没打完就找不到人了
 */
public class NoPeopleActivity extends BaseActivity implements View.OnClickListener {
    ListView peopleList;
    List<String> playerNames;
    public static int pageId = 21;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_no_people, getParentContentLayout(), true);
        return mainView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Rows come from the member list that NoPeopleListCallback delivers.
        peopleList = (ListView) findViewById(R.id.no_people_lv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(this, NoPeopleActivity.class.getSimpleName());
    }

    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0) {
            if (SharedPreferencesUtils.getActivityString(NoPeopleActivity.this, "0").equals(NoPeopleActivity.class.getSimpleName())) {
                DtPublicShow.showDt(NoPeopleActivity.this, event);
            }
        }
    }

    @Override
    protected void setListener() {
        peopleList.setOnItemClickListener(new NoPeopleItemClickListener(this));
    }

    @Override
    protected void getData() {
        // The "battle_id" extra identifies the battle whose members are requested; the uid comes
        // from the user held by AppGlobal.
        Bundle extras = getIntent().getExtras();
        api.requestAppealMissionNum(AppGlobal.getInstance().getUserInfo().uid, extras.getString("battle_id"), new NoPeopleListCallback(this));
    }

    @Override
    protected void setTitleInfo() {
        setTitle("没打完就找不到人了", R.color.white);
        TextView navView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.color_violet);
        navView.setTextColor(getResources().getColor(R.color.transparent));
        navView.setText("##########");
        setLeft(navView, this);
    }

    /**
     * Empty. setTitleInfo passes this listener to setLeft, and row taps go through
     * NoPeopleItemClickListener instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Gives the ListView a fixed height equal to the sum of its rows plus the dividers between
     * them, so the list is as tall as all of its rows together.
     */
    public void setListViewHeightByChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter set yet, the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Each row is built fresh and measured with measure(0, 0), meaning unspecified width
            // and height, so its natural height is used.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three rows of 100px with a 2px divider give 300 + 2 × 2
        // = 304, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Same success dialog as on the no-hit appeal screen, closed through
     * NoPeopleAppealClickListener.
     */
    public void showSubmitDialog() {

        DialogUtil.showRegeistDialog(this, "申诉提交成功，请保持在线", "赛事组织者将马上前往仲裁",
                true, new NoPeopleAppealClickListener(this), true, "完成", R.drawable.iv_yes_vio, R.color.color_violet, R.color.black1, R.color.color_violet);
    }
}
