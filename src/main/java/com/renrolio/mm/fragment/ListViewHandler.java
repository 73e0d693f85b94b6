package com.renrolio.mm.fragment;

import android.os.Handler;
import android.os.Message;

import com.renrolio.mm.event.BoolPairEvent;

import de.greenrobot.event.EventBus;

/**
 * Turns the scroll listener's messages into BoolPairEvent posts on the default EventBus. Message 1
 * posts (false, false). Message 2 posts true together with whether pageHeight is still 2 when it
 * runs, two seconds after scrolling stops.
 */
class ListViewHandler extends Handler {
    final ListViewFragment fragment;

    ListViewHandler(ListViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                EventBus.getDefault().post(new BoolPairEvent(false,false));
                break;
            case 2:
                EventBus.getDefault().post(new BoolPairEvent(true,fragment.pageHeight==2));
                break;
        }
    }
}
