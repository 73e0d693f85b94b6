/*
 * A reply holding one page of battles for a site: the page's title parts, the page count, and each
 * battle with its red and blue gamers. The red and blue gamer types have identical fields but are
 * separate classes.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class AllsiteModel extends BaseModel {

    /**
     * A single object rather than a list, unlike AppalListModel, which returns its battles
     * directly as the res list.
     */
    public ResEntity res;

    public static class ResEntity {

        /**
         * in, end and no are shown joined by "-" as the page title.
         */
        public String in;
        public String end;
        public String no;
        public int total_page;
        public List<ListEntity> list;

        public static class ListEntity {

            public String battle_id;
            public String match_id;
            public String title;
            /**
             * "-3" appealed, "20" result fixed (red_win/blue_win shown), anything else pending.
             */
            public String status;
            public String red_win;
            public String blue_win;
            public List<RedGamerAryEntity> red_gamer_ary;
            public List<BlueGamerAryEntity> blue_gamer_ary;

            public static class RedGamerAryEntity {

                public String name;
                public String portrait;
            }

            public static class BlueGamerAryEntity {

                public String name;
                public String portrait;
            }
        }
    }
}
