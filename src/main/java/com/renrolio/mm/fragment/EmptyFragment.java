/*
 * Shows one fixed message chosen by the "index" argument: "2" shows the match-ended text, and any
 * other value shows the no-appeals text.
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseFragment;

public class EmptyFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setClickLister() {

    }

    @Override
    public void onViewCreated(View view) {
        setupText(view);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupText(View view) {
        emptyText = (TextView) view.findViewById(R.id.fragment_empty_tv);
        // equals is called on the argument, so "index" must be present; a value such as "1" gets
        // the second text.
        if (getArguments().getString("index").equals("2"))
            emptyText.setText("本场比赛已结束");
        else
            emptyText.setText("本场比赛暂无申诉");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
