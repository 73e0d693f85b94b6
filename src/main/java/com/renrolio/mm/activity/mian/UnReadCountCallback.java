package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.UnReadModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

/**
 * Refreshes the unread badge, then shows or hides the shandian badge from the server total.
 */
class UnReadCountCallback extends EmptyResponseCallback {
    final MacthActivity activity;
    UnReadCountCallback(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleUnReadCount((UnReadModel) result);
    }

    @Override
    public void onInsideError(JsonModel result) {
        super.onInsideError(result);
    }

    public void handleUnReadCount(UnReadModel unReadModel) {
        super.onSuccess(unReadModel);

        activity.refreshUnreadBadge();
        // total is a string, and only exactly "0" hides the badge. INVISIBLE keeps its layout
        // space, and any other value is shown as is.
        if (unReadModel.res.total.equals("0")) {
            activity.shandianBadgeView.setVisibility(View.INVISIBLE);
        } else {
            activity.shandianBadgeView.setVisibility(View.VISIBLE);
            activity.shandianBadgeView.setText(unReadModel.res.total);
        }
    }
}
