/*
 * Shape of a paged match-history reply, with counts and page numbers under res followed by one
 * entry per match.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class MatchHistoryModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Unlike the String counts in some sibling models, these are ints, and an int that is
         * never set reads 0.
         */
        public int total;
        public int total_page;
        public int page;
        public List<ListEntity> list;

        public static class ListEntity {

            public String match_id;
            public String name_cn;
            public String game_id;
            public String status_msg;
        }
    }
}
