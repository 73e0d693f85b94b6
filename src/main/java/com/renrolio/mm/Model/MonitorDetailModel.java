/*
 * A BaseModel whose res is one entry with name and id strings, an int button_flag and an ordered
 * list of timeline items.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

public class MonitorDetailModel extends BaseModel {
    public ResEntity res;

    public static class ResEntity {
        public String battle_id;
        public String battle_name;
        public String blue_name;
        public String gaming_id;
        public String red_name;
        public int button_flag ;
        public List<TimeLineEntity> time_line;

        /**
         * Every timeline item field, including time and step, is a string.
         */
        public static class TimeLineEntity {
            public String step;
            public String content;
            public String time;
            public String gamer_name;
            public String title;
        }
    }
}
