/*
 * A serializable BaseModel whose res lists entries, each with many string fields, one boolean flag
 * and two member lists, blue and red. Every nested class implements Serializable, so a whole entry
 * tree, members included, can go through Java serialization.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HomePageModel extends BaseModel implements Serializable {
    public List<ResEntity> res;

    public static class ResEntity implements Serializable{
        public String battle_name;
        public String red_name;
        public String is_pk;
        public String blue_name;
        public String end_date;
        public String sign_id;
        public String start_date;
        public String uid;
        public String pk_id;
        public String battle_id;
        public String match_type;
        public String game_id;
        public String nvn;
        public String server_name;
        /**
         * Defaults to false on each entry; it is the only non-string scalar in ResEntity.
         */
        public boolean isround= false;
        public String name_cn;
        public String match_id;
        public String button_tag;
        public String signup_end_date;
        public String signup_start_date;
        public String sign_num;
        public List<BlueEntity> blue;
        public List<RedEntity> red;

        /**
         * BlueEntity and RedEntity have identical fields but are separate types, so a value of one
         * cannot be added to a list of the other.
         */
        public static class BlueEntity implements Serializable{
            public String name;
            public String portrait;
            public int unit_id;
            public String game_account;
            public String gamer_id;
        }

        public static class RedEntity implements Serializable{
            public String name;
            public String portrait;
            public int unit_id;
            public String game_account;
            public String gamer_id;
        }
    }
}
