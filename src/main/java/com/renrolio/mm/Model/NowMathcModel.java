/*
 * Holds a start time and a remaining time, both as Strings that need parsing before any
 * arithmetic.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class NowMathcModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String start_time;
        public String left_time;
    }
}
