/*
 * Shows the signed-in user's match history in a pull-to-refresh XListView and opens a detail
 * screen for a tapped row. getData requests the history for the uid held by AppGlobal, hands the
 * result list to the adapter and ends the refresh animation, and onRefresh simply repeats that
 * request. A row tap sends the tapped ResEntity, serialized under the key "info", to
 * MatchHistoryDetailActivity, which reads it back under that same key.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchHistoruModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.MatchHistoryAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.view.xListView.XListView;

public class MatchHistoryActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private XListView lv;
    private MatchHistoryAdapter adapter;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_match_history, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        lv = (XListView) findViewById(R.id.matchHis_lv);
        adapter = new MatchHistoryAdapter();
        lv.setAdapter(adapter);
        // Registering this activity is what routes the pull-down gesture to onRefresh.
        lv.setXListViewListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen opens only when ClickUtil.isFastClick() returns true;
                // otherwise the tap is dropped.
                if (ClickUtil.isFastClick()) {
                    // The cast holds because the adapter's items are the ResEntity objects given
                    // to it in getData.
                    MatchHistoruModel.ResEntity resEntity = (MatchHistoruModel.ResEntity) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", resEntity);
                    ActivityTools.goNextActivity(MatchHistoryActivity.this, MatchHistoryDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void getData() {
        api.match_history(AppGlobal.getInstance().getUserInfo().uid, new SimpleJoyResponce<MatchHistoruModel>() {
            @Override
            public void onSuccess(MatchHistoruModel response) {
                super.onSuccess(response);
                adapter.setData(MatchHistoryActivity.this, response.res);
                // The pull-down indicator is cleared once the new rows have been handed to the
                // adapter.
                lv.stopRefresh();
            }
        });
    }


    @Override
    protected void setTitleInfo() {
        setTitle("比赛历史",R.color.black);
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        // The left navigation view gets a transparent text color, so its placeholder text is not
        // seen.
        view.setTextColor(getResources().getColor(R.color.transparent));
        view.setText("##########");
        setLeft(view, this);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRefresh() {

        getData();
    }

    @Override
    public void onLoadMore() {

    }
}
