/*
 * res wraps a single token String, which reads null if never set.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class TokenModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String token;
    }
}
