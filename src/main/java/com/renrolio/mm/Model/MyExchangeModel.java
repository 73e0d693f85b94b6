/*
 * Shape of a list of exchange records, each tying a product and product detail to a user, with an
 * address, status and time.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class MyExchangeModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String total;
        /**
         * page is a String here, unlike the int page of the match list models.
         */
        public String page;
        public List<ListEntity> list;

        public static class ListEntity {

            public String id;
            public String product_id;
            public String cid;
            public String uid;
            public String address;
            public String product_detail_id;
            public String ctime;
            public String status;
            public String product_name;
            public String pic;
        }
    }
}
