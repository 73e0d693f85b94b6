package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class GetBattle extends BaseModel {

    public ResEntity res;

    /**
     * Serialized back to JSON as push "info" (act, match_id), so match_id is kept here.
     */
    public static class ResEntity {

        public String act;
        public String match_id;
        public String battle_name;
    }
}
