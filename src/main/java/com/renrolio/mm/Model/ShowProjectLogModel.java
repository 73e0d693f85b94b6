/*
 * One exchange record with its ids, status and time, plus nested product, product detail and
 * address objects.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class ShowProjectLogModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String id;
        public String uid;
        public String cid;
        public String product_id;
        public String product_detail_id;
        public String status;
        public String ctime;
        /**
         * These are nested objects, so any of product, detail and address may be null and callers
         * must check before reading them.
         */
        public ProductEnty product;
        public DetailEnty detail;
        public AddressEntity address;

        /**
         * Carries the same fields as ProductListModel.ResEntity but is a separate,
         * non-Serializable type, so values must be copied field by field to pass them as that
         * type.
         */
        public static class ProductEnty {

            public String product_id;
            public String money_or_credit;
            public String type;
            public String name;
            public String pic;
            public String desc;
            public String fee;
            public String total;
            public String cid;
            public String weight;
            public String ctime;
        }

        public static class DetailEnty {

            public String product_detail_id;
            public String product_id;
            public String status;
            public String name;
            public String ctime;
        }

        public static class AddressEntity {

            public String name;
            public String mobile;
            public String address;
        }
    }
}
