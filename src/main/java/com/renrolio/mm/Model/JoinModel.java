/*
 * A BaseModel whose res is one entry carrying a single battle_id string.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

public class JoinModel extends BaseModel {
    public ResEntity res;

    public static class ResEntity {
        public String battle_id;
    }
}
