/*
 * Shows basic settings for the match whose id comes in the "match_id" argument and opens editors
 * for its name and introduction. It can also resubmit the match with a changed recommendation
 * flag. getData requests the match with a MatchDetailCallback that holds this fragment. EventBus
 * rename and description events keep the held match up to date, so a later updateStatus sends the
 * current name and description. Registration happens in onViewCreated and is undone in onDestroy.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolio.mm.Model.GetMatchByMatchIdModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.MondifyMatchNameAct;
import com.renrolio.mm.activity.mian.ReleaseNoticeAct;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.MatchRenamedEvent;
import com.renrolio.mm.event.MatchDescChangedEvent;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.view.ShSwitchView;

public class MatchBaseSetFragment extends BaseFragment implements View.OnClickListener {
    private View nameButton;
    private String matchId;
    /**
     * Not assigned in this class; updateStatus, both event handlers and onClick dereference it, so
     * it must be set before they run.
     */
    GetMatchByMatchIdModel match;
    private View introButton;
    ShSwitchView switchView;
    TextView nameText;
    int status;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matchbaseset, container, false);
    }

    @Override
    public void getData() {
        matchId = getArguments().getString("match_id");
        api.requestMatchById(matchId, new MatchDetailCallback(this));
    }

    @Override
    public void setClickLister() {
        nameButton.setOnClickListener(this);
        introButton.setOnClickListener(this);

    }

    /**
     * Stores the flag as text in is_recomm and sends it with the user id, match id, name and
     * description. For example, 1 is stored and sent as "1", with an empty string as the last
     * field.
     */
    final void updateStatus(final int isDisable) {
        match.res.is_recomm = isDisable + "";
        api.submitSmileSixFields(AppGlobal.getInstance().getUserInfo().uid, matchId, match.res.name_cn, match.res.desc, isDisable + "", "", new SmileResultCallback(this));
    }

    /**
     * Updates both the shown name and the held model, so a later updateStatus submits the new
     * name.
     */
    public void onEventMainThread(MatchRenamedEvent event) {
        nameText.setText(event.text);
        match.res.name_cn = event.text;
    }

    public void onEventMainThread(MatchDescChangedEvent event) {
        match.res.desc = event.text;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    @Override
    public void onViewCreated(View v) {
        nameButton = v.findViewById(R.id.fragment_matchset_bt_name);
        switchView = (ShSwitchView) v.findViewById(R.id.fragment_matchset_bt);
        nameText = (TextView) v.findViewById(R.id.fragment_matchset_tv_name);
        introButton = v.findViewById(R.id.fragment_matchset_bt_jianjie);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.fragment_matchset_bt_name:
                    // Copies the arguments, so the added "date" entry does not change this
                    // fragment's own bundle.
                    Bundle bundle = new Bundle(getArguments());
                    bundle.putSerializable("date", match);
                    ActivityTools.goNextActivity(getActivity(), MondifyMatchNameAct.class, bundle);
                    break;
                case R.id.fragment_matchset_bt_jianjie:
                    bundle = new Bundle(getArguments());
                    // Uses flag "2" here, where MatchNoticeFragment opens the same screen with
                    // "1".
                    bundle.putString("flag", "2");
                    bundle.putSerializable("date", match);
                    ActivityTools.goNextActivity(getActivity(), ReleaseNoticeAct.class, bundle);
                    break;
            }
        }
    }
}
