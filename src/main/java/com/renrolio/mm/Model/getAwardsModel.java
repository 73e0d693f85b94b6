/*
 * Holds a single awards_desc String under res.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class getAwardsModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String awards_desc;
    }
}
