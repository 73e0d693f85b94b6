/*
 * A BaseModel whose res splits games into two lists, have_Gamer and no_have_gamer, each with its
 * own serializable entry type; the enclosing ResEntity itself is not serializable.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class MygameModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {
        /**
         * Spelled with a capital G, unlike no_have_gamer below; Java field names are case
         * sensitive, so code referring to these fields must use each exact spelling.
         */
        public List<HaveGamerEntity> have_Gamer;
        public List<NoHaveGamerEntity> no_have_gamer;

        /**
         * Carries every field of NoHaveGamerEntity plus gamer_id and gamer_name; the two are
         * unrelated classes, so entries cannot be moved between the lists.
         */
        public static class HaveGamerEntity implements Serializable{
            public String banner;
            public String full_name_cn;
            public String full_name_en;
            public String game_type;
            public String gamer_id;
            public String gid;
            public String img;
            public String logo;
            public String nav_logo;
            public String nav_logo_dark;
            public String nav_logo_white;
            public String order_num;
            public String os;
            public String producer;
            public String short_name_cn;
            public String short_name_en;
            public String gamer_name;
        }

        /**
         * Holds the same strings as GameListModel.ResEntity but has no isselect flag.
         */
        public static class NoHaveGamerEntity implements Serializable{
            public String banner;
            public String full_name_cn;
            public String full_name_en;
            public String game_type;
            public String gid;
            public String img;
            public String logo;
            public String nav_logo;
            public String nav_logo_dark;
            public String nav_logo_white;
            public String order_num;
            public String os;
            public String producer;
            public String short_name_cn;
            public String short_name_en;
        }
    }
}
