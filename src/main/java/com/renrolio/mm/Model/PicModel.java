/*
 * Shape of a bracket: a start_places value and one entry per battle, each pairing a blue side and
 * a red side with win, bye and status fields plus integer x and y.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class PicModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String start_places;
        public List<ListEntity> list;

        public static class ListEntity {

            public String round_battle_id;
            public String blue_bye;
            public String red_bye;
            public String blue_status;
            public String red_status;
            public BlueEntity blue;
            public RedEntity red;
            /**
             * These are ints, so an entry whose position is never set reads 0, 0.
             */
            public int x;
            public int y;
            public String red_win;
            public String blue_win;
            public String round_id;
            public String start_time;

            public static class BlueEntity {

                public String name;
                public String portrait;
                public String uid;
                public String unit_id;
                public String game_account;
                public String gamer_id;
            }

            /**
             * Same fields as BlueEntity but a separate type, so code handling both sides cannot
             * pass one where the other is declared.
             */
            public static class RedEntity {

                public String name;
                public String portrait;
                public String uid;
                public String unit_id;
                public String game_account;
                public String gamer_id;
            }
        }
    }
}
