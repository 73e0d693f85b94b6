/*
 * A BaseModel whose res is one entry holding a single url string.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

public class WelcomModel extends BaseModel {
    public ResEntity res;

    public static class ResEntity {
        public String url;
    }
}
