/*
 * Offers two entries for a match: one opens the notice record screen, the other the release-notice
 * screen. Each screen receives the match arguments that this fragment was given.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.NoticeRecordAct;
import com.renrolio.mm.activity.mian.ReleaseNoticeAct;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;

public class MatchNoticeFragment extends BaseFragment implements View.OnClickListener {
    private View recordLayout;
    private View releaseLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matchjilv, container, false);
    }


    @Override
    public void getData() {

    }

    @Override
    public void setClickLister() {
        // Needs the layouts found in onViewCreated, so it must run after that method.
        recordLayout.setOnClickListener(this);
        releaseLayout.setOnClickListener(this);
    }


    @Override
    public void onViewCreated(View v) {
        recordLayout = v.findViewById(R.id.fragment_jilv_layout1);
        releaseLayout = v.findViewById(R.id.fragment_jilv_layout2);
    }


    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickUtil.isFastClick() are ignored.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.fragment_jilv_layout1:
                    // Passes this fragment's own argument bundle, not a copy.
                    ActivityTools.goNextActivity(getActivity(), NoticeRecordAct.class, getArguments());
                    break;
                case R.id.fragment_jilv_layout2:
                    // A copy is made so that adding "flag" = "1" leaves this fragment's arguments
                    // untouched; MatchBaseSetFragment opens the same screen with "2".
                    Bundle bundle = new Bundle(getArguments());
                    bundle.putString("flag", "1");
                    ActivityTools.goNextActivity(getActivity(), ReleaseNoticeAct.class, bundle);
                    break;
            }
        }
    }
}
