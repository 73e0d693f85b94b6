package com.renrolio.mm.eventbus;

/**
 * Fragmen me and taber or team 切换
 */
public class EventOPandMe {

    public boolean isop;

    /**
     * Posting code decides what true and false mean for isop.
     */
    public EventOPandMe(boolean isop) {
        this.isop = isop;
    }
}
