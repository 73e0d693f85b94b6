/*
 * Wraps a GetShareUrlModel given at construction and exposes it as a public, reassignable field.
 */
package com.renrolio.mm.event;

import com.renrolio.mm.Model.GetShareUrlModel;

public class ShareUrlEvent {
    public GetShareUrlModel shareUrlModel;

    public ShareUrlEvent(GetShareUrlModel shareUrlModel) {
        this.shareUrlModel = shareUrlModel;
    }
}
