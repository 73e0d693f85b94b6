package com.renrolio.mm.event;

/**
 * Event carrying one string; the class type identifies the message.
 */
public class StringBox2 {

    public StringBox2(String imgUrl)
    {
        // Stored in text as given; null is passed through unchanged.
        this.text=imgUrl;
    }
    public String text;
}
