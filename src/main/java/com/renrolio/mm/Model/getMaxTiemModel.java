/*
 * Holds a single end_time String under res.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class getMaxTiemModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String end_time;
    }
}
