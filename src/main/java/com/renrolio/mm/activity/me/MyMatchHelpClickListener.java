/*
 * Opens HelpAct through ActivityTools.goNextActivity for MyMatchAct, whatever view was tapped.
 */
package com.renrolio.mm.activity.me;

import android.view.View;

import com.renrolio.mm.utils.ActivityTools;

class MyMatchHelpClickListener implements View.OnClickListener {
    final MyMatchAct activity;

    MyMatchHelpClickListener(MyMatchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityTools.goNextActivity(activity, HelpAct.class);
    }
}
