/*
 * On the rename confirmation click, posts a MatchRenamedEvent with the trimmed text of the name
 * input on the activity's bus. It then closes the activity with the slide-in and fade-out
 * transition.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.event.MatchRenamedEvent;

class RenameSuccessClickListener implements View.OnClickListener {
    final RenameMatchCallback callback;

    RenameSuccessClickListener(RenameMatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.bus.post(new MatchRenamedEvent(callback.activity.nameInput.getText().toString().trim()));
        callback.activity.finish();
        callback.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.fade_out_long_animation);
    }
}
