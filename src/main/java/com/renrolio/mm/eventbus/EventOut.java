/*
 * Message object holding one public boolean, out; MatchMeFragment posts it with false after
 * finishing its activity.
 */
package com.renrolio.mm.eventbus;

public class EventOut {
    public boolean out;

    public EventOut(boolean out) {
        this.out = out;
    }
}
