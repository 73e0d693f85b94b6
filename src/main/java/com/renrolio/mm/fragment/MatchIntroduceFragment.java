/*
 * Shows a match's number, publisher, period, introduction and list of rounds, taken from a
 * MatchdetailOneModel passed in the "date" argument. getData fills every view from that model. A
 * MatchDescChangedEvent received later through EventBus replaces or hides the introduction. The
 * root view is kept and returned again on later onCreateView calls. Registration with EventBus
 * happens in onViewCreated and is undone in onDestroy.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchdetailOneModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.MatchDescChangedEvent;

public class MatchIntroduceFragment extends BaseFragment implements View.OnClickListener {
    private TextView numberText;
    private TextView nameText;
    private TextView timeText;
    private LinearLayout roundContainer;
    private TextView introText;
    private View introLayout;
    private ScrollView scrollView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_matchintroduce, container, false);
        }
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        // Detaches the kept view from its old parent first, because Android refuses to add a view
        // that already has a parent.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Empty text hides the introduction block. Non-empty text replaces the text and shows the
     * block again.
     */
    public void onEventMainThread(final MatchDescChangedEvent event) {
        if (event.text.equals("")) {
            introLayout.setVisibility(View.GONE);
        } else {
            introText.setText(event.text);
            introLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getData() {
        // Requires a MatchdetailOneModel under "date"; fillRounds runs first, then the header
        // texts are set.
        final MatchdetailOneModel match = (MatchdetailOneModel) getArguments().getSerializable("date");
        fillRounds(match);
        numberText.setText("比赛编号:" + match.res.show_match_id);
        nameText.setText("发布者:" + match.res.create_user);
        // desc must be non-null. An empty string hides the introduction; otherwise the text is set
        // and the visibility is left as it is in the layout.
        if (match.res.desc.equals("")) {
            introLayout.setVisibility(View.GONE);
        } else {
            introText.setText(match.res.desc);
        }
        timeText.setText("周期:" + match.res.start_date_msg);
    }

    @Override
    public void setClickLister() {

    }

    @Override
    public void onViewCreated(View v) {
        numberText = (TextView) v.findViewById(R.id.match_in_bianhao);
        roundContainer = (LinearLayout) v.findViewById(R.id.match_in_lv);
        introText = (TextView) v.findViewById(R.id.match_in_tv_jieshao);
        nameText = (TextView) v.findViewById(R.id.match_in_name);
        timeText = (TextView) v.findViewById(R.id.match_in_time);
        introLayout = v.findViewById(R.id.match_in_layout);
        scrollView = ((ScrollView) v.findViewById(R.id.matchintroduce_sc));
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    private void fillRounds(final MatchdetailOneModel match) {
        // Clearing first means a repeated call replaces the rows instead of adding to them.
        roundContainer.removeAllViews();
        for (int i = 0; i < match.res.roundAry.size(); i++) {
            // Adds one row per round, each showing the round's name and show_time.
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_matchintroduce, null);
            // Hides the divider on the last row only: with 3 rounds, rows 0 and 1 keep it and row
            // 2 loses it.
            if (i == match.res.roundAry.size() - 1) {
                view.findViewById(R.id.item_match_in_line).setVisibility(View.GONE);
            }
            final TextView text1 = (TextView) view.findViewById(R.id.item_match_in_tv1);
            final TextView text2 = (TextView) view.findViewById(R.id.item_match_in_tv2);
            text1.setText(match.res.roundAry.get(i).name);
            text2.setText(match.res.roundAry.get(i).show_time);
            roundContainer.addView(view);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }
}
