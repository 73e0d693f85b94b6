/*
 * Shape of a paged reply whose res holds a count, a page total and a list of entries that each
 * carry a title, time and href.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class MatchDynamcModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * total is a String while totalPage is an int, so any numeric use of total needs parsing
         * first.
         */
        public String total;
        public int totalPage;
        public List<ListEntity> list;

        public static class ListEntity {

            public String id;
            public String total_match_id;
            public String ctime;
            public String title;
            public String href;
        }
    }
}
