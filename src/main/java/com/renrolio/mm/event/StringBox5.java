package com.renrolio.mm.event;

/**
 * Event carrying one string, told apart from others by class type.
 */
public class StringBox5 {

    public StringBox5(String flag)
    {
        // The argument is stored in text as given, without checks.
        this.text=flag;
    }

    public String text;
}
