/*
 * Dispatches taps on the match detail menu by comparing the item view's tag text with fixed
 * labels. Help opens HelpAct, two labels open the quit or rename dialogs, three open other screens
 * with data from the loaded match detail, and the last requests match status. An unmatched tag
 * does nothing.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.activity.me.HelpAct;
import com.renrolio.mm.utils.ActivityTools;

class MatchMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MatchDetailAct activity;

    MatchMenuItemClickListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String tag = view.getTag().toString();
        if(tag.equals("参赛帮助")){
            ActivityTools.goNextActivity(activity, HelpAct.class);
        } else if(tag.equals("退赛")){
            activity.showQuitDialog();
        } else if(tag.equals("修改参赛信息")){
            activity.showUpdateNameDialog();
        } else if(tag.equals("比赛设定")){
            // The match setting screen receives only the match id, under the key "match_id".
            Bundle bundle = new Bundle();
            bundle.putString("match_id", activity.matchDetail.res.match_id);
            ActivityTools.goNextActivity(activity, MatchSetAct.class, bundle);
        } else if(tag.equals("比赛介绍")){
            Bundle bundle = new Bundle();
            bundle.putSerializable("date", activity.matchDetail);
            ActivityTools.goNextActivity(activity, SaichengAct.class, bundle);
        } else if(tag.equals("选手聊天")){
            Bundle bundle = new Bundle();
            // The chat target is the match id with a "match_" prefix, e.g. match 42 becomes
            // "match_42".
            bundle.putString("targetId", "match_" + activity.matchDetail.res.match_id);
            bundle.putString("name", activity.matchDetail.res.name_cn);
            ActivityTools.goNextActivity(activity, PlayerChatAct.class, bundle);
        } else if(tag.equals("赛事动态")){
            activity.requestStatus(0);
        }
    }
}
