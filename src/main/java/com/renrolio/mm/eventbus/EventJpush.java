/*
 * Carries one string in field kl, taken from the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventJpush {
    public String kl;

    public EventJpush(String kl) {
        this.kl = kl;
    }
}
