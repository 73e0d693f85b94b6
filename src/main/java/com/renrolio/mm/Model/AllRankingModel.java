package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class AllRankingModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String rank_str;
        /**
         * The adapter shows only the first gamer, so each entry needs at least one.
         */
        public List<GamerAryEntity> gamer_ary;

        public static class GamerAryEntity {

            public String name;
            public String portrait;
        }
    }
}
