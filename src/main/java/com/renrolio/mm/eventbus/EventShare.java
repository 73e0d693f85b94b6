/*
 * Wraps one GetShareUrlModel; isShare holds that model object, not a boolean.
 */
package com.renrolio.mm.eventbus;

import com.renrolio.mm.Model.GetShareUrlModel;

public class EventShare {
    public GetShareUrlModel isShare;

    public EventShare(GetShareUrlModel isShare) {
        this.isShare = isShare;
    }
}
