package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class IsSubmitPointModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Seconds left to confirm, as text; "" when no countdown runs.
         */
        public String left_time;
        /**
         * "1" when the opponent reported a win.
         */
        public String result_win;
        public String op_unit_name;
    }
}
