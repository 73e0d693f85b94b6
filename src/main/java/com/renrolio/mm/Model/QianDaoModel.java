/*
 * Check-in state for the two sides of a battle: each side's player, a check-in value per side and
 * a remaining time.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class QianDaoModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public LeftGamerEntity left_gamer;
        public RightGamerEntity right_gamer;
        /**
         * These are ints, so a side whose value is never set reads 0.
         */
        public int left_gamer_checkin;
        public int right_gamer_checkin;
        public String left_time;

        public static class LeftGamerEntity {

            public int unit_id;
            public String gamer_id;
            public String name;
            public String game_account;
            public String portrait;
        }

        /**
         * Same fields as LeftGamerEntity in a separate type.
         */
        public static class RightGamerEntity {

            public int unit_id;
            public String gamer_id;
            public String name;
            public String game_account;
            public String portrait;
        }
    }
}
