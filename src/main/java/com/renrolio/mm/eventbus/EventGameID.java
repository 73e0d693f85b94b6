/*
 * Carries one game_id string, supplied through the sole constructor.
 */
package com.renrolio.mm.eventbus;

public class EventGameID {
    public String game_id;

    public EventGameID(String game_id) {
        this.game_id = game_id;
    }
}
