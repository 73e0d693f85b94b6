/*
 * Shows the details of one match chosen on the history screen and, for some matches, offers a
 * button that opens ClashActivity. getData reads the ResEntity passed under the "info" extra and
 * uses its name as the title. It shows or hides the clash button from its is_pk value, then
 * fetches the detail list by uid and match_id and gives it to the adapter. onClick relies on info
 * having been assigned by getData, since it passes info.match_id on.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchHistoruModel;
import com.renrolio.mm.Model.MatchHistorydeiModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.main.ClashActivity;
import com.renrolio.mm.adapter.MatchHistoryDetailAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.xListView.XListView;

public class MatchHistoryDetailActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private ListView lv;
    private MatchHistoryDetailAdapter adapter;
    private View clash;
    private MatchHistoruModel.ResEntity info;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_match_history_detail, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        lv = (ListView) findViewById(R.id.matchHis_detail_lv);
        adapter = new MatchHistoryDetailAdapter();
        lv.setAdapter(adapter);
        clash = findViewById(R.id.match_history_clash);

    }

    @Override
    protected void setListener() {
        clash.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // The Bundle written by MatchHistoryActivity under "info" must be present; with no extras
        // or no such entry, the dereferences here or just below throw.
        info = (MatchHistoruModel.ResEntity) getIntent().getExtras().getSerializable("info");
        setTitle(info.name_cn,R.color.black);
        // Only the exact string "0" shows the clash button; any other value hides it, and a null
        // is_pk throws here.
        if (info.is_pk.equals("0")) {
            clash.setVisibility(View.VISIBLE);
        } else {
            clash.setVisibility(View.GONE);
        }
        api.match_history_detail(AppGlobal.getInstance().getUserInfo().uid, info.match_id, new SimpleJoyResponce<MatchHistorydeiModel>() {
            @Override
            public void onSuccess(MatchHistorydeiModel response) {
                super.onSuccess(response);
                adapter.setData(MatchHistoryDetailActivity.this, response.res);
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                // Errors reported through onInsideError are shown as a short toast carrying their
                // message, and the list keeps whatever it held.
                ToastUtil.shortToast(MatchHistoryDetailActivity.this, msg);
            }
        });
    }


    @Override
    protected void setTitleInfo() {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        view.setTextColor(getResources().getColor(R.color.transparent));
        view.setText("##########");
        setLeft(view, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_history_clash:
                // Only the match id of the current entry is passed on to ClashActivity.
                ActivityTools.goNextActivityWithFlag(this, ClashActivity.class, info.match_id);
                break;
        }
    }

    @Override
    public void onRefresh() {

        getData();
    }

    @Override
    public void onLoadMore() {

    }
}
