/*
 * Runs when its message arrives. It forwards any launch extras to MacthActivity, frees the welcome
 * bitmap and finishes the welcome activity.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.ActivityTools;

class SplashHandler extends Handler {
    final WelcomeActivity activity;

    SplashHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle b = activity.getIntent().getExtras();
        if (b != null) {
            // Extras are copied into a new Bundle, so MacthActivity gets the same keys the welcome
            // screen was launched with.
            Bundle b2 = new Bundle(b);
            ActivityTools.goNextActivityT(
                    activity,
                    MacthActivity.class,
                    b2);
        } else {

            ActivityTools.goNextActivityT(
                    activity,
                    MacthActivity.class);
        }
        // The ImageView's drawable is cleared before recycle(), so the view never tries to draw a
        // recycled bitmap, which would throw.
        if (!activity.background.isRecycled()) {
            ((ImageView) activity.findViewById(R.id.iv_welcome)).setImageDrawable(null);
            activity.background.recycle();
            System.gc();
        }

        activity.finish();
    }


}
