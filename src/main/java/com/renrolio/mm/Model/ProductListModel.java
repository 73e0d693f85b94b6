/*
 * Holds a help link and a list of products; the product type ResEntity sits at top level and is
 * reused by ProductIndexModel and getProductModel.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ProductListModel extends BaseModel {

    public Emtityres res;

    public static class Emtityres {

        public HelpEntity help;
        public List<ResEntity> list;

        public static class HelpEntity {

            public String url;
        }
    }

    /**
     * Emtityres is not Serializable, so serializing a reply with res set fails, while a single
     * product of this type can be serialized on its own.
     */
    public static class ResEntity implements Serializable {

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
}
