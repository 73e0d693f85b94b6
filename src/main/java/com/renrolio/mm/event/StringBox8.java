package com.renrolio.mm.event;

/**
 * Event carrying one string, told apart from others by class type.
 */
public class StringBox8 {

    public StringBox8(String imgUrl)
    {
        // Stored in text as given; null is passed through unchanged.
        this.text=imgUrl;
    }
    public String text;
}
