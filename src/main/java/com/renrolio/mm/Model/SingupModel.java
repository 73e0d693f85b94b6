/*
 * A BaseModel whose res lists serializable units, each with its gamers in gamer_info_ary.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class SingupModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity implements Serializable {
        public String unit_id;
        public String unit_name;
        public List<GamerInfoAryEntity> gamer_info_ary;

        public static class GamerInfoAryEntity implements Serializable {
            /**
             * Here unit_id is an int, while the enclosing ResEntity keeps unit_id as a string;
             * comparing them needs a conversion.
             */
            public int unit_id;
            public String gamer_id;
            public String name;
            public String portrait;
            public String game_account;
        }
    }
}
