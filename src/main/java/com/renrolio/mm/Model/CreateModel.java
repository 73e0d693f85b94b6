package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class CreateModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String match_id;
        /**
         * Set for the one-battle kinds (PK, corps), which go straight to the battle screen.
         */
        public String battle_id;
    }
}
