/*
 * A BaseModel whose res is a single serializable entry, not a list, holding three id strings.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;

public class GetReurlModel extends BaseModel {
    public ResEntity res;

    public static class ResEntity implements Serializable{
        public String sign_id;
        public String pk_id;
        public String match_id;

    }
}
