/*
 * Holds a single time String under res.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class getIgnoreTimeModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String time;
    }
}
