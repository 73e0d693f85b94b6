/*
 * Wraps a DongTaiModel; handlers check that model.res.list is non-empty before showing it.
 */
package com.renrolio.mm.event;

import com.renrolio.mm.Model.DongTaiModel;

public class DongTaiEvent {
    public DongTaiEvent(DongTaiModel model) {
        this.model=model;
    }

    public DongTaiModel model;
}
