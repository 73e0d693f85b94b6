package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class GetBattleBanPickModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Name of the step shown in the "BAN" message.
         */
        public String button_name;
        /**
         * 0 nothing, 1 picks, 2 picks after a ban, 3 picks and bans.
         */
        public int my_show;
        public int op_show;
        /**
         * Badge before the opponent's heroes: 0 none (strip hidden), 1, 2, 3.
         */
        public int op_tag;
        public List<GamerAryEntity> my_gamer_ary;
        public List<GamerAryEntity> op_gamer_ary;
        public List<GetHeroModel.ResEntity> my_pick_hero;
        public List<GetHeroModel.ResEntity> op_pick_hero;
        public List<GetHeroModel.ResEntity> my_ban_hero;
        public List<GetHeroModel.ResEntity> op_ban_hero;

        public static class GamerAryEntity {

            /**
             * 0 while no opponent has been assigned.
             */
            public int unit_id;
            public String game_account;
            public String portrait;
        }
    }
}
