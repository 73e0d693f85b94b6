/*
 * Holds a start time and a lead time, both Strings that need parsing before use as numbers.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class TiqianModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String start_time;
        public String lead_time;
    }
}
