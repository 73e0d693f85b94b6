/*
 * res is directly a list of rule packs; match_day_num is a String, so day counts need parsing.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class RulepackModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String rule_pack_id;
        public String name_cn;
        public String game_id;
        public String match_day_num;
        public String desc;
    }
}
