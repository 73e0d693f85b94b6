package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class GetMatchTimeModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Unix seconds as text of the user's next match; "0" when there is none.
         */
        public String start_time;
    }
}
