/*
 * A titled list of battles, each with a title, start time, status text, battle id and the list of
 * opposing players.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class RecordModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String title;
        public List<ListEntity> list;

        public static class ListEntity {

            public String title;
            public String start_time;
            public String status_msg;
            public String battle_id;
            public List<OpGamerAryEntity> op_gamer_ary;

            public static class OpGamerAryEntity {

                public String gamer_id;
                /**
                 * unit_id is an int here as in OpModel, while gamer_id stays a String.
                 */
                public int unit_id;
                public String name;
                public String game_account;
                public String portrait;
            }
        }
    }
}
