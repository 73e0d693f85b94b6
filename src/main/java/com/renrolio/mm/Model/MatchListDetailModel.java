/*
 * Shape of a paged match list where each entry carries what a list row shows, such as start date,
 * sign-up count, places left and fee text.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class MatchListDetailModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public int total;
        public int page;
        public int total_page;
        public List<ListEntity> list;

        public static class ListEntity {

            public String match_id;
            public String name_cn;
            public String game_id;
            public String start_date_msg;
            /**
             * Counts such as sign_num and left_places are kept as Strings, so comparing or adding
             * them needs parsing first.
             */
            public String sign_num;
            public String left_places;
            public String signup_fee_str;
            public String awards;
            public String official_match;
            public String status;
            public String server_name;
        }
    }
}
