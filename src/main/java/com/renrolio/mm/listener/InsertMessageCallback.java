/*
 * Handles the result of inserting a message into a local conversation: on success it posts a
 * BattleMessageEvent on the default EventBus, carrying the battle id given at construction, and on
 * error it does nothing.
 */
package com.renrolio.mm.listener;

import com.renrolio.mm.event.BattleMessageEvent;

import de.greenrobot.event.EventBus;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class InsertMessageCallback extends RongIMClient.ResultCallback {
    final RongMessageReceiver receiver;
    final String battleId;

    InsertMessageCallback(RongMessageReceiver receiver, String battleId) {
        this.receiver = receiver;
        this.battleId = battleId;
    }

    @Override
    public void onSuccess(Object o) {
       postBattleEvent((Message) o);
    }

    public void postBattleEvent(Message message) {
        // The inserted Message is not read, so subscribers receive only battleId.
        BattleMessageEvent box4 = new BattleMessageEvent(battleId);
        EventBus.getDefault().post(box4);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
