/*
 * Response callback typed to SmileModel that keeps its PlayDynamicAct and overrides nothing, so
 * responses get only the inherited EmptyResponseCallback handling.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class JoinChatCallback extends EmptyResponseCallback<SmileModel> {
    final PlayDynamicAct activity;

    JoinChatCallback(PlayDynamicAct activity) {
        this.activity = activity;
    }
}
