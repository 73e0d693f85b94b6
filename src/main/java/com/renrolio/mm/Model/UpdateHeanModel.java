/*
 * A BaseModel whose res is one entry with a single portrait string.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

public class UpdateHeanModel extends BaseModel {
    public ResEntity res;

    public static class ResEntity{
        public String portrait;
    }
}
