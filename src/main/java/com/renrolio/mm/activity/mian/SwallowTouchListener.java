package com.renrolio.mm.activity.mian;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true for every event, so all touches on this view are consumed.
 */
class SwallowTouchListener implements View.OnTouchListener {
    final MacthActivity activity;

    SwallowTouchListener(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
