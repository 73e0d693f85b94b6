/*
 * The three match link ids, like MatchModel's top-level ones, but without extending BaseModel.
 */
package com.renrolio.mm.Model;

public class UrlMatchModel {

    public String match_id;
    public String sign_id;
    public String pk_id;
}
