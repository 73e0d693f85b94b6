package com.renrolio.mm.Model;

/**
 * Event carrying the new sign-up name after signup info is changed.
 */
public class EventInput {
    public String name;

    public EventInput(String name) {
        this.name = name;
    }
}
