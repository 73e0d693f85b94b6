/*
 * Handles the buttons of the publish dialog shown after a match is created. A view tagged "1"
 * opens MatchDetailAct with the new match_id and finishes the current activity. Any other tag
 * posts a ShareUrlEvent on the fragment's bus with the shareInfo stored by ShareUrlCallback.
 */
package com.renrolio.mm.fragment;

import android.os.Bundle;
import android.view.View;

import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.event.ShareUrlEvent;
import com.renrolio.mm.utils.ActivityTools;

class ShareDialogClickListener implements View.OnClickListener {
    final CreateMatchCallback parent;
    final CreateModel model;

    ShareDialogClickListener(CreateMatchCallback parent, CreateModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Every button must carry a tag, or getTag().toString() throws NullPointerException.
        if (view.getTag().toString().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(model.res.match_id));
            ActivityTools.goNextActivity(parent.parent.fragment.getActivity(),
                    MatchDetailAct.class, bundle);
            // Finishing after the start removes the creation screen from the back stack.
            parent.parent.fragment.getActivity().finish();
            parent.parent.fragment.getActivity().overridePendingTransition(R.anim.slide_left_in,
                    R.anim.fade_out_long_animation);
        } else {
            // If the share-link reply has not arrived, shareInfo holds whatever value the fragment
            // had before, possibly null.
            parent.parent.fragment.bus.post(new ShareUrlEvent(parent.parent.fragment.shareInfo));
        }

    }
}
