/*
 * A BaseModel whose res is a list of stage entries, each nesting its own list of groups; fields
 * only, no logic.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

public class ClashModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity {
        public String group_num;
        public String match_id;
        public String stage_id;
        public String stage_name;
        /**
         * Stays null until something assigns it, since nothing here initializes it.
         */
        public List<GroupAryEntity> group_ary;

        public static class GroupAryEntity {
            public String group_id;
            public String group_name;
            public String tree_url;
        }
    }
}
