/*
 * Hooks Rong IM sending. Messages pass through unchanged, and after sending the status and ids are
 * logged. When the failure is NOT_IN_GROUP, the sender and target ids are submitted through
 * submitSmileForm with a SmileQueryCallback.
 */
package com.renrolio.mm.listener;

import android.util.Log;

import com.renrolio.mm.api.ApiServiceImpl;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

public class SendMessageListener implements RongIM.OnSendMessageListener {

    public SendMessageListener() {
    }

    @Override
    public Message onSend(Message message) {
        return message;
    }

    @Override
    public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode code) {
        Log.e("rong-error", message.getSentStatus() + "---sendcode" + code);
        Log.e("rong-message", "sned-uid" + message.getSenderUserId() + "tagerid" + message.getTargetId());
        if (code == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
            ApiServiceImpl.getInstance().submitSmileForm(message.getSenderUserId(), message.getTargetId(), new SmileQueryCallback(this));


        }
        // Returns false for every outcome, including the NOT_IN_GROUP case.
        return false;
    }
}
