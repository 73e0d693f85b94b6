/*
 * Wraps a single string, kl, passed in through the constructor.
 */
package com.renrolio.mm.Model;

public class EventJpush {
    public String kl;

    public EventJpush(String kl) {
        this.kl = kl;
    }
}
