/*
 * Lists appeals for the current user's uid and the match in the "match_id" argument. They are
 * requested through an AppealListCallback that holds this fragment. Tapping a row opens
 * PlayDynamicAct for that row's battle. The top button opens AllSiteActivity with the same
 * arguments.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrolio.mm.Model.AppalListModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.AllSiteActivity;
import com.renrolio.mm.activity.mian.PlayDynamicAct;
import com.renrolio.mm.adapter.MonitoringAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;

public class MonitoringFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    ListView listView;
    MonitoringAdapter adapter;
    private View allButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitoring, container, false);
    }

    @Override
    public void getData() {
        // Needs AppGlobal user info to be set and a "match_id" argument.
        final String uid = AppGlobal.getInstance().getUserInfo().uid;
        final String matchId = getArguments().getString("match_id");
        api.requestAppealList(uid, matchId, new AppealListCallback(this));
    }

    @Override
    public void setClickLister() {
        listView.setOnItemClickListener(this);
        allButton.setOnClickListener(this);
    }


    @Override
    public void onViewCreated(View v) {
        allButton = v.findViewById(R.id.fragment_monitoring_bt_all);
        listView = (ListView) v.findViewById(R.id.fragment_monitoring_lv);
        adapter = new MonitoringAdapter();
    }


    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.fragment_monitoring_bt_all:
                    // The fragment's own arguments are handed on as they are, not copied.
                    final Bundle bundle = getArguments();
                    ActivityTools.goNextActivity(getActivity(), AllSiteActivity.class, bundle);
                    break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final AppalListModel.ResEntity model = (AppalListModel.ResEntity) adapter.getItem(position);
        final Bundle bundle = new Bundle();
        // The battle_id fills both the targetId and the battle_id entries.
        bundle.putString("targetId", model.battle_id);
        bundle.putString("title", "1447");
        // Only the first gamer of each side is used, so both lists must be non-empty or get(0)
        // throws.
        bundle.putString("red", model.red_gamer_ary.get(0).name);
        bundle.putString("blue", model.blue_gamer_ary.get(0).name);
        bundle.putString("battle_id", model.battle_id);
        bundle.putString("match_id", model.match_id);
        bundle.putString("status", "-3");
        ActivityTools.goNextActivity(getActivity(), PlayDynamicAct.class, bundle);
    }
}
