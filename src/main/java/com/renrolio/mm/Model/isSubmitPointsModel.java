package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

public class isSubmitPointsModel extends BaseModel {
    public ResEntity res;

    public static class ResEntity {
        /**
         * "confirm" when the other side already reported and this side is to confirm.
         */
        public String act;
        public String is_pk;
        /**
         * The reported score, shown as "left:right".
         */
        public String left;
        public String right;
    }
}
