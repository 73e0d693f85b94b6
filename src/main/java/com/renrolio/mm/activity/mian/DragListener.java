/*
 * Reacts to the drag panel's slide ratio. topView fades on every step, and at the two end
 * positions the title bar is toggled and the bottom layout is set to 75dp, unless UserDataCallback
 * has set hasPendingData.
 */
package com.renrolio.mm.activity.mian;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;

import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.weiget.DragTopLayout;

class DragListener extends DragTopLayout.SimplePanelListener {
    final MacthActivity activity;

    DragListener(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(11)
    public void onSliding(float ratio) {
        super.onSliding(ratio);

        // While hasPendingData is true, both end branches are skipped, so the 65dp height chosen
        // by UserDataCallback stays in place.
        if (ratio == 0 && !activity.hasPendingData) {
            activity.titleTopLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = activity.bottomLayout.getLayoutParams();
            lp.height = EvmUtil.dip2px(activity, 75);
            activity.bottomLayout.setLayoutParams(lp);
        }
        if (ratio == 1 && !activity.hasPendingData) {
            activity.titleTopLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = activity.bottomLayout.getLayoutParams();
            lp.height = EvmUtil.dip2px(activity, 75);
            activity.bottomLayout.setLayoutParams(lp);
        }
        // Alpha is the ratio minus 0.1, so a ratio of 1 gives 0.9 and a ratio of 0.5 gives 0.4.
        activity.topView.setAlpha(ratio - 0.1F);
    }
}
