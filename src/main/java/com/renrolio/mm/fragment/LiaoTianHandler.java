/*
 * Handles any message by asking the server whether the appeal manager for the chat target is
 * online.
 */
package com.renrolio.mm.fragment;

import android.os.Handler;
import android.os.Message;

import com.renrolio.mm.api.ApiServiceImpl;

class LiaoTianHandler extends Handler {
    final LiaoTianFragment fragment;

    LiaoTianHandler(LiaoTianFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // AppealStatusCallback sends message 1 to fragment.handler 5000 ms later, so each answer
        // starts the next check.
        ApiServiceImpl.getInstance().requestAppealManager(fragment.targetId, new AppealStatusCallback(this));
    }

}
