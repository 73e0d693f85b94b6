/*
 * Updates the chat fragment's bottom text with the arbitrator's online state, then schedules the
 * next status check five seconds later through the fragment's handler.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.IsAppealManagerModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class AppealStatusCallback extends EmptyResponseCallback {
    final LiaoTianHandler fragment;
    AppealStatusCallback(LiaoTianHandler liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override public void onSuccess(Object model) {
        this.handleStatus((IsAppealManagerModel) model);
    }

    public void handleStatus(IsAppealManagerModel model){
        super.onSuccess(model);
        // is_online equal to 0 means still waiting; any other value is treated as online.
        if (model.res.is_online == 0) {
            fragment.fragment.bottomText.setText("等待仲裁者");
        }else {
            fragment.fragment.bottomText.setText("仲裁者已在线");
        }
        // Only the success path schedules the next check; onInsideError schedules nothing.
        fragment.fragment.handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override public void onInsideError(JsonModel model) {
        super.onInsideError(model);
    }
}
