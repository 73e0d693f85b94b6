/*
 * A BaseModel whose res lists serializable game entries, each holding descriptive strings plus one
 * selection flag.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class GameListModel extends BaseModel {
    public List<ResEntity> res;

    /**
     * Serializable so entries can go through Java serialization; every field here is a String or a
     * boolean.
     */
    public static class ResEntity implements Serializable {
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
        /**
         * Defaults to false on each new entry, apart from the string fields.
         */
        public boolean isselect =false;

    }
}
