/*
 * A reply listing battles as the top-level res array, each with its ids, title, and red and blue
 * gamer lists. It has the shape of AllsiteModel's list items, minus status and the win fields.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class AppalListModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String battle_id;
        public String match_id;
        public String title;
        public List<RedGamerAryEntity> red_gamer_ary;
        public List<BlueGamerAryEntity> blue_gamer_ary;

        public static class RedGamerAryEntity {

            public String name;
            public String portrait;
        }

        public static class BlueGamerAryEntity {

            public String name;
            public String portrait;
        }
    }
}
