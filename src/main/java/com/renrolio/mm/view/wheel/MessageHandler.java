/*
 * Relays messages from the wheel's Timer tasks, which run on the Timer's own thread, to the thread
 * that created this Handler. Code 1000 invalidates the LoopView, 2000 calls
 * LoopView.onScrollStopped, and 3000 calls onItemSelected.
 */
package com.renrolio.mm.view.wheel;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	MessageHandler(LoopView loopView) {
        this.loopView = loopView;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1000) {
            loopView.invalidate();
        }
        if (paramMessage.what == 2000) {
            LoopView.onScrollStopped(loopView);
        } else if (paramMessage.what == 3000) {
            loopView.onItemSelected();
        }
		super.handleMessage(paramMessage);
	}

	final LoopView loopView;
}
