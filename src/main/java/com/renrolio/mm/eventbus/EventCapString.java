/*
 * Message object holding one public String, kl, set by the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventCapString {
    public String kl;

    public EventCapString(String kl) {
        this.kl = kl;
    }
}
