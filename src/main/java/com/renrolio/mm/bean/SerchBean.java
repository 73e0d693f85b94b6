/*
 * Carries a match id, search text and an index, all as strings.
 */
package com.renrolio.mm.bean;

public class SerchBean {
    public String match_id;
    public String serch;
    public String index;
}
