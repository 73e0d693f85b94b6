package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class GetShareUrlModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Page address that a share points to.
         */
        public String share_url;
    }
}
