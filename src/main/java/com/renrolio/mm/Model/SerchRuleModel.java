/*
 * A BaseModel whose res lists entries of five strings; match_day_num is held as text, not as a
 * number.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

public class SerchRuleModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity {
        public String name_cn;
        public String match_day_num;
        public String rule_pack_id;
        public String game_id;
        public String desc;
    }
}
