/*
 * Full detail of one match under res: scalar fields, a nested button state object, and lists of
 * rounds, awards, tab ids and monitor users. Every type here implements Serializable, which lets
 * the whole object pass through Java serialization; a nested type added without it would make that
 * fail with NotSerializableException.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.io.Serializable;
import java.util.List;

public class MatchdetailOneModel extends BaseModel implements Serializable {

    public ResEntity res;

    public static class ResEntity implements Serializable {

        public String show_match_id;
        public String match_id;
        public String name_cn;
        public String game_id;
        public String start_places;
        public String start_date_msg;
        public String signup_fee;
        public String gaming_bon;
        public String sign_num;
        public String official_match;
        public String desc;
        public String pick_num;
        public String conquest_str;
        public String tree_url;
        public String server_name;
        public String rule_desc;
        public String is_checkin;
        /**
         * A nested object rather than a String, so an absent value leaves it null and callers must
         * check it before reading its fields.
         */
        public ButtonTagEntity button_tag;
        public String signup_fee_str;
        public String is_ban;
        public String create_user;
        public List<RoundAryEntity> roundAry;
        public List<AwardsEntity> awards;
        /**
         * Plain integer ids rather than objects; Integer is Serializable, so this list keeps the
         * enclosing object serializable.
         */
        public List<Integer> tab;
        public List<MonitorEntity> monitor_user;

        public static class RoundAryEntity implements Serializable {

            public String show_time;
            public String name;
        }

        /**
         * It has its own String field also named button_tag, reached as button_tag.button_tag from
         * ResEntity.
         */
        public static class ButtonTagEntity implements Serializable {

            public String button_tag;
            public String unit_id;
            public String match_id;
            public String submit_start_time;
            public String submit_end_time;
            public String confirm_end_time;
            public String appeal_end_time;
            /**
             * The only int in this object; the times beside it are Strings, so an unset
             * forward_time reads 0 rather than null.
             */
            public int forward_time;
            public String show_content;
            public String button_name;
            public String battle_id;
            public String title;
            public String name;
            public String rank;
            public String start_time;
            public String end_time;
            public String checkin_time;
            public String left_time;
            public String show_time;
            public String monitor_tag;
        }

        public static class AwardsEntity implements Serializable {

            public String awards_desc;
            public String awards_rank;
        }

        public static class MonitorEntity implements Serializable {

            public String portrait;
            public String uid;
            public String name;
            public String game_account;
        }
    }
}
