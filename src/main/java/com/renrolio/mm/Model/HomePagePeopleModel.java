/*
 * A BaseModel whose res is typed as HomePageModel.ResEntity, not as the nested ResEntity declared
 * here, so the nested class and its blue and red types are not reached through res.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

public class HomePagePeopleModel extends BaseModel {
    public HomePageModel.ResEntity res;

    /**
     * Has the same fields as HomePageModel.ResEntity minus uid, is_pk and sign_num, and none of
     * the nested classes here is Serializable.
     */
    public static class ResEntity {
        public String battle_name;
        public String red_name;
        public String blue_name;
        public String end_date;
        public String sign_id;
        public String start_date;
        public String pk_id;
        public String battle_id;
        public String match_type;
        public String game_id;
        public String nvn;
        public String server_name;
        public String match_id;
        /**
         * Defaults to false, like the matching flag in HomePageModel.
         */
        public boolean isround = false;
        public String name_cn;
        public String button_tag;
        public String signup_start_date;
        public String signup_end_date;

        public List<BlueEntity> blue;
        public List<RedEntity> red;

        public static class BlueEntity {
            public String name;
            public String portrait;
            public int unit_id;
            public String game_account;
            public String gamer_id;
        }

        public static class RedEntity {
            public String name;
            public String portrait;
            public int unit_id;
            public String game_account;
            public String gamer_id;
        }
    }
}
