/*
 * Inflates R.layout.fragment_match and does nothing more: its data, click, view-setup and
 * item-click hooks all have empty bodies.
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseFragment;

public class MatchFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match, container, false);
    }


    @Override
    public void getData() {

    }


    @Override
    public void setClickLister() {

    }

    @Override
    public void onViewCreated(View v) {
        // Forwards to initViews, whose body is empty, so the layout gets no listeners or data.
        initViews(v);
    }


    @TargetApi(11)
    private void initViews(View v) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
