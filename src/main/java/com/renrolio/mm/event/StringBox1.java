package com.renrolio.mm.event;

/**
 * Event carrying one string; the class type identifies the message.
 */
public class StringBox1 {

    public StringBox1(String imgUrl)
    {
        // The argument is stored in text as given, without a null check.
        this.text=imgUrl;
    }
    public String text;
}
