/*
 * Inflates the same fragment_matchbaseset layout as MatchBaseSetFragment and looks up its name
 * row, switch and name text, but loads no data.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.MondifyMatchNameAct;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.view.ShSwitchView;

public class MatchTimeSetFragment extends BaseFragment implements View.OnClickListener {
    private View nameLayout;
    private ShSwitchView switchView;
    private TextView nameText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matchbaseset, container, false);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setClickLister() {

    }


    @Override
    public void onViewCreated(View v) {
        // These ids are those of fragment_matchbaseset, the layout shared with
        // MatchBaseSetFragment.
        nameLayout = v.findViewById(R.id.fragment_matchset_bt_name);
        switchView = (ShSwitchView) v.findViewById(R.id.fragment_matchset_bt);
        nameText = (TextView) v.findViewById(R.id.fragment_matchset_tv_name);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_matchset_bt_name:
                // Opens the name editor without a bundle, unlike MatchBaseSetFragment, which
                // passes its arguments and the match.
                ActivityTools.goNextActivity(getActivity(), MondifyMatchNameAct.class);
                break;
        }
    }
}
