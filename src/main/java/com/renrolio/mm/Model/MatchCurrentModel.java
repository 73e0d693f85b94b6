package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

/**
 * The user's current matches, paged; the same shape as MatchHistoryModel.
 */
public class MatchCurrentModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public int total_page;
        public List<ListEntity> list;

        public static class ListEntity {

            public String match_id;
            public String name_cn;
            public String game_id;
            public String status_msg;
        }
    }
}
