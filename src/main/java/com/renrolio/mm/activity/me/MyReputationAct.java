/*
 * Shows the reputation screen: a list backed by a fresh IntegralAdapter under the title "我的信誉". On
 * resume it records its own name through SharedPreferencesUtils. Incoming DongTaiEvent items are
 * shown with DtPublicShow only when that saved name is still this screen's, so only the foreground
 * screen shows them. The click, listener and data hooks are empty.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.IntegralAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.renrolio.mm.view.xListView.XListView;

public class MyReputationAct extends BaseActivity implements View.OnClickListener {
    /**
     * Public static and mutable, so any code can change it.
     */
    public static int requestCode = 33;
    XListView listView;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_myreputation, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        listView=(XListView)findViewById(R.id.integral_lv);
        // The adapter is built with no arguments and nothing here passes it data.
        IntegralAdapter ia=new IntegralAdapter();
        listView.setAdapter(ia);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must run on every resume so the name check in onEventMainThread matches while this
        // screen is in front.
        SharedPreferencesUtils.saveActiviyString(this,"MyReputationAct");
    }

    public void onEventMainThread(DongTaiEvent model){
        if (model.model.res != null && model.model.res.list != null) {
            if (model.model.res.list.size() != 0) {
                // "0" is the fallback passed when no name has been saved, so in that case nothing
                // is shown.
                if (SharedPreferencesUtils.getActivityString(this, "0").equals("MyReputationAct")) {
                    DtPublicShow.showDt(this, model);
                }
            }
        }
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void setTitleInfo() {
        setTitle("我的信誉", R.color.white);
        TextView right = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        // The left title view gets this activity as its click listener, but its text uses the
        // transparent colour so it does not show, and onClick does nothing.
        right.setTextColor(getResources().getColor(R.color.transparent));
        right.setText("##########");
        setLeft(right, this);
    }

    @Override
    public void onClick(View v) {
    }
}
