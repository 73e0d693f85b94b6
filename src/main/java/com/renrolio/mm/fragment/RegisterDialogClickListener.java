/*
 * Runs when the registration dialog is confirmed. It posts a LoginEvent on the default EventBus,
 * sets the new uid as the JPush alias, then finishes the hosting activity with a slide-in and
 * fade-out animation.
 */
package com.renrolio.mm.fragment;

import android.view.View;

import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.R;
import com.renrolio.mm.event.LoginEvent;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

class RegisterDialogClickListener implements View.OnClickListener {
    final RegisterCallback parent;
    final LoginModel model;

    RegisterDialogClickListener(RegisterCallback parent, LoginModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new LoginEvent("1"));
        JPushInterface.setAlias(parent.fragment.getActivity(), model.res.uid, new PushAliasCallback(this));
        parent.fragment.getActivity().finish();
        // overridePendingTransition right after finish() makes the closing use these animations
        // instead of the default ones.
        parent.fragment.getActivity().overridePendingTransition(R.anim.slide_left_in,
                R.anim.fade_out_long_animation);
    }
}
