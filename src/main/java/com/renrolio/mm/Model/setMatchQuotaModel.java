/*
 * Holds a single left_time String under res.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class setMatchQuotaModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String left_time;
    }
}
