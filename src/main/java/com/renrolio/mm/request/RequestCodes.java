/*
 * Holds one shared status code constant, 10002.
 */
package com.renrolio.mm.request;

public class RequestCodes {
    public final static int STATUS_CODE = 10002;
}
