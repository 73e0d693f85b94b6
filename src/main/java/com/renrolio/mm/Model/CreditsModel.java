/*
 * A reply wrapping credit entries under res.list, each with a title, a subtitle and an amount, all
 * as text.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class CreditsModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public List<ListEntity> list;

        public static class ListEntity {

            public String title;
            public String sub_title;
            /**
             * A "-" in the amount marks a spend.
             */
            public String money;
        }
    }
}
