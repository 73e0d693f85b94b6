/*
 * Carries the keywords string passed to the constructor in a public field.
 */
package com.renrolio.mm.eventbus;

public class EventSerch {
    public String keywords;

    public EventSerch(String keywords) {
        this.keywords = keywords;
    }
}
