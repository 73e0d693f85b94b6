/*
 * Shows a list for one match and battle. getData requests it with the current user's uid and the
 * "match_id" and "battle_id" arguments, and hands the result to DynamicListCallback. Each
 * AppealUpdatedEvent repeats that request, and EventBus registration spans onCreate to onDestroy.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.AllPlayDynamitAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.AppealUpdatedEvent;

import de.greenrobot.event.EventBus;

/**
 * 全部动态
 */
public class AllDynamictFragment extends BaseFragment implements View.OnClickListener {
    ListView listView;
    AllPlayDynamitAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alldynamic, container, false);
    }

    @Override
    public void getData() {
        // Needs AppGlobal to hold a user, and the arguments must carry both ids.
        api.requestDongTaiList(AppGlobal.getInstance().getUserInfo().uid, getArguments().getString("match_id"), getArguments().getString("battle_id"), new DynamicListCallback(this));
    }

    @Override
    public void setClickLister() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life (not per view), paired with onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each AppealUpdatedEvent event repeats the whole request through getData.
     */
    public void onEventMainThread(AppealUpdatedEvent m) {
        getData();
    }

    @Override
    public void onViewCreated(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_alldynamic_lv);
        // Only creates the adapter here; this class does not attach it to listView.
        adapter = new AllPlayDynamitAdapter();
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so every click returns without action.
        switch (v.getId()) {
            default:
                return;
        }
    }
}
