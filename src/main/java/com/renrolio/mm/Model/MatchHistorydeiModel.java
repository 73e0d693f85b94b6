/*
 * A BaseModel whose res lists plain, non-serializable entries made mostly of string fields.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

public class MatchHistorydeiModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity {
        public String battle_id;
        public String gaming_id;
        public String left;
        public String right;
        public String start_time;
        public String op_name;
        public String red_name;
        public String blue_name;
        public String red_points;
        public String blue_points;
        public String match_id;
        /**
         * The only int here; red_points and blue_points stay strings, so any arithmetic on them
         * needs parsing first.
         */
        public int is_win;
    }
}
