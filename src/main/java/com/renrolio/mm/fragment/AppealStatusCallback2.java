/*
 * Handles the reply to a status request for the appeal manager, reaching the chat fragment through
 * an AnimationFlagListener's fragment field. The reply's is_online value picks one of two
 * bottomText labels, then a message with what 1 is queued on the fragment's handler.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.IsAppealManagerModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class AppealStatusCallback2 extends EmptyResponseCallback {
    final AnimationFlagListener parent;

    AppealStatusCallback2(AnimationFlagListener animationFlagListener) {
        this.parent = animationFlagListener;
    }

    @Override
    public void onSuccess(Object jsonModel) {
        handleManagerStatus((IsAppealManagerModel) jsonModel);
    }

    public void handleManagerStatus(IsAppealManagerModel jsonModel) {
        super.onSuccess(jsonModel);
        // Only exactly 0 selects the first label; any other value selects the second.
        if (jsonModel.res.is_online == 0) {
            this.parent.fragment.bottomText.setText("等待仲裁者");
        } else {
            this.parent.fragment.bottomText.setText("仲裁者已在线");
        }
        // Poll the arbiter status again after five seconds
        this.parent.fragment.handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * This path queues no handler message, unlike the success path.
     */
    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
    }
}
