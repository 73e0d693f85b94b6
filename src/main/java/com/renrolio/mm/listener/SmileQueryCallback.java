/*
 * Response callback for submitSmileForm that adds only a reference to the SendMessageListener; all
 * result handling comes from EmptyResponseCallback.
 */
package com.renrolio.mm.listener;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class SmileQueryCallback extends EmptyResponseCallback<SmileModel> {
    final SendMessageListener listener;

    SmileQueryCallback(SendMessageListener listener) {
        this.listener = listener;
    }

}
