package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class GetGamerModel extends BaseModel {

    public ResEntity res;

    /**
     * The user's gamer entry for one game.
     */
    public static class ResEntity {

        public String name;
        public String game_account;
        public String portrait;
        public String qq;
        /**
         * Matched against GameServerModel.ResEntity.id.
         */
        public String server_id;
    }
}
