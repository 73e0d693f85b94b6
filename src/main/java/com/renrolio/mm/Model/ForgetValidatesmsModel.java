package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class ForgetValidatesmsModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * The account whose password is being reset.
         */
        public String uid;
    }
}
