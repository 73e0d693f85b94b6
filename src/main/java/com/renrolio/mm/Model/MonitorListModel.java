/*
 * A BaseModel whose res groups entries into three lists, in_day, go_to and end, which all share
 * the one InDayEntity type.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class MonitorListModel extends BaseModel {
    public ResEntity res;

    public static class ResEntity {
        public List<InDayEntity> in_day;
        public List<InDayEntity> go_to;
        public List<InDayEntity> end;

        /**
         * Serializable so single entries can go through Java serialization, while the enclosing
         * ResEntity is not; points, times and status are all strings.
         */
        public static class InDayEntity implements Serializable {
            public String battle_name;
            public String red_name;
            public String start_time;
            public String end_time;
            public String status;
            public String status_msg;
            public String blue_name;
            public String gaming_id;
            public String red_points;
            public String blue_points;
            public String match_id;
            public String battle_id;
        }
    }
}
