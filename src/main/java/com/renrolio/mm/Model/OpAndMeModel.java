/*
 * A serializable BaseModel whose res is one serializable entry with many string fields, an int
 * is_invite_pk and two member lists, my and op.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class OpAndMeModel extends BaseModel implements Serializable {
    public ResEntity res;

    public static class ResEntity implements Serializable {
        public String act;
        public String my_unit_name;
        public String op_unit_name;
        public String post_point_time;
        public String gaming_id;
        public String is_invite_sign;
        public String is_submitpoints;
        public String bon;
        public String left;
        public String right;
        public String room_num;
        /**
         * The only int flag; the related is_pk and is_invite_sign are strings, so each needs its
         * own kind of check.
         */
        public int is_invite_pk;
        public String is_pk;
        public String game_id;
        public String match_id;
        public String sign_id;
        public String battle_id;
        public String match_type;
        public String submit_button;
        public List<MyEntity> my;
        public List<OpEntity> op;

        /**
         * MyEntity and OpEntity have the same five fields as the blue and red member types in
         * HomePageModel, yet are distinct classes.
         */
        public static class MyEntity implements Serializable {
            public String name;
            public String portrait;
            public int unit_id;
            public String game_account;
            public String gamer_id;

        }

        public static class OpEntity implements Serializable {
            public String name;
            public String portrait;
            public int unit_id;
            public String game_account;
            public String gamer_id;

        }
    }
}
