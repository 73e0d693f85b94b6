/*
 * Holds a response's numeric code and its message text.
 */
package com.renrolio.mm.bean;

public class JsonModel {
    public int code;
    public String msg;

}
