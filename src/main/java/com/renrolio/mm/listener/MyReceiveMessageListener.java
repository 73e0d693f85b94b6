/*
 * RongIMClient receive listener that logs each incoming message's target id at error level under
 * the tag "rong". It then returns false without handling the message further.
 */
package com.renrolio.mm.listener;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int i) {
        message.getContent();
        String targetId = message.getTargetId();
        Log.e("rong", targetId);
        return false;
    }
}
