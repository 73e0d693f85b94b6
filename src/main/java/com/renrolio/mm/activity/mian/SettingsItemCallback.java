/*
 * Routes taps in the settings list by the tapped view's tag text. Help and settings open directly.
 * Feedback opens SuggestAct only for a logged-in user and otherwise sends the user to the login
 * screen.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.activity.login.LoginAndRegiestAct;
import com.renrolio.mm.activity.me.HelpAct;
import com.renrolio.mm.activity.me.SetActivity;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.utils.ActivityTools;

class SettingsItemCallback implements AdapterView.OnItemClickListener {
    final MacthActivity activity;

    SettingsItemCallback(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // Each row view needs a tag. A tag that matches none of the three strings does nothing,
        // and a null tag throws in toString.
        if (view.getTag().toString().equals("帮助")) {
            ActivityTools.goNextActivity(
                    activity,
                    HelpAct.class);
        } else if (view.getTag().toString().equals("设定")) {
            ActivityTools.goNextActivity(
                    activity,
                    SetActivity.class);
        } else if (view.getTag().toString().equals("反馈及建议")) {

            // AppGlobal.getLogin decides between the feedback screen and login. The login screen
            // receives the index extra as the string "1".
            if (AppGlobal.getLogin()) {
                ActivityTools.goNextActivity(
                        activity,
                        SuggestAct.class);
            } else {
                Bundle b = new Bundle();
                b.putString("index", "1");
                ActivityTools.goNextActivity(
                        activity,
                        LoginAndRegiestAct.class,
                        b);
            }
        }
    }
}
