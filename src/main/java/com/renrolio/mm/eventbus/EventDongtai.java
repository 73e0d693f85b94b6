/*
 * Wraps one DongTaiModel instance in the public, mutable field res.
 */
package com.renrolio.mm.eventbus;

import com.renrolio.mm.Model.DongTaiModel;

public class EventDongtai {
    public DongTaiModel res;

    public EventDongtai(DongTaiModel res) {
        this.res = res;
    }
}
