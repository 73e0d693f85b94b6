/*
 * Opens the help screen from the group-creation screen when its help control is clicked, using the
 * shared activity navigation helper.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.activity.me.HelpAct;
import com.renrolio.mm.utils.ActivityTools;

class CreateGroupHelpClickListener implements View.OnClickListener {
    final CreateGroupAct activity;

    CreateGroupHelpClickListener(CreateGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityTools.goNextActivity(activity, HelpAct.class);
    }
}
