/*
 * Configuration for creating a match: three int settings, then lists of categories, total-match
 * entries, conquest options and rule ids.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class getCreateMatchConfigModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * These three are ints and read 0 when never set, so a 0 cannot be told apart from a
         * missing value.
         */
        public int match_cid_open;
        public int total_match_open;
        public int is_ban_config;
        public List<CidAryEntity> cidAry;
        public List<TotalMatchAryEntity> totalMatchAry;
        public List<ConquestConfigEntity> conquestConfig;
        public List<Integer> ruleIdAry;

        public static class CidAryEntity {

            public String cid;
            public String name;
        }

        /**
         * Every field here, ids included, is a String.
         */
        public static class TotalMatchAryEntity {

            public String id;
            public String official_match;
            public String pic;
            public String info;
            public String site;
            public String game_id;
            public String nick_eng;
            public String name_chn;
            public String name_eng;
            public String pid;
            public String organizers;
            public String organizers2;
            public String organizers3;
            public String holderid;
            public String sysname;
            public String sysname_eng;
            public String agency_id;
            public String type;
            public String matchlist_logo;
        }

        public static class ConquestConfigEntity {

            /**
             * conquest and bon are kept as a String pair, so any numeric use needs parsing.
             */
            public String conquest;
            public String bon;
        }
    }
}
